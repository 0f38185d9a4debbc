/* Stands in for the fusion channel SDK, which no registry serves: a small working replacement. */
package fusion.lm.communal.primary;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import fusion.lm.communal.primary.listenercallbacks.dialogListener;
import fusion.lm.communal.primary.listenercallbacks.initListener;
import fusion.lm.communal.primary.listenercallbacks.loginStateListener;
import fusion.lm.communal.primary.listenercallbacks.payListener;
import fusion.lm.means.proxy.FusionPayParams;
import fusion.lm.means.proxy.FusionUserExtraData;

import java.util.Map;

/** The base of a channel; FusionCommonSdk reaches its protected jobs through the public ones. */
public abstract class PolymerChannelSdk {
    public void init(Activity activity, initListener listener) {
        initChannel(activity, listener);
    }

    public void login(Activity activity, loginStateListener listener) {
        loginChannel(activity, listener);
    }

    public void logout(Activity activity, boolean isSwitch) {
        logoutChannel(activity, isSwitch);
    }

    public void submitData(Activity activity, FusionUserExtraData params) {
        submitChannelData(activity, params);
    }

    public void pay(Activity activity, FusionPayParams params, payListener listener) {
        payChannel(activity, params, listener);
    }

    public boolean exit(Activity activity, dialogListener listener) {
        return exitChannel(activity, listener);
    }

    protected abstract void initChannel(Activity activity, initListener initListener);

    protected abstract void loginChannel(Activity activity, loginStateListener loginStateListener);

    protected abstract void logoutChannel(Activity activity, boolean isSwitch);

    protected abstract void submitChannelData(Activity activity, FusionUserExtraData params);

    protected abstract void changeLogo(String data);

    protected abstract void payChannel(Activity activity, FusionPayParams params, payListener payListener);

    protected abstract boolean exitChannel(Activity activity, dialogListener dialogListener);

    public abstract void onCreate(Activity activity, Bundle savedInstanceState);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onStart(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void onConfigurationChanged(Activity activity, Configuration config);

    public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                    int[] grantResults);

    public abstract void onStop(Activity activity);

    public void onDestroy(Activity activity) {
    }

    public abstract void onBackPressed(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onWindowFocusChanged(Activity activity, boolean hasFocus);

    public abstract void onSaveInstanceState(Activity activity, Bundle outState);

    public abstract void onRestoreInstanceState(Activity activity, Bundle savedInstanceState);

    public abstract String getChannelVersion();

    public abstract int getChannelId();

    public abstract String getChannelName();

    public abstract Map<String, String> getNewChannelInitSpecialParam();
}
