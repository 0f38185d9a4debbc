/*
 * Application subclass that forwards four lifecycle callbacks (create, base-context attach,
 * configuration change, terminate) to the FusionCommonSdk singleton, each time after the
 * KLApplication superclass has handled the same callback.
 */
package vn.brineza.cuumong.t002;

import android.content.Context;
import android.content.res.Configuration;

import com.mxsdk.KLApplication;

import fusion.lm.means.proxy.FusionCommonSdk;

public class MyApplication extends KLApplication {
    public MyApplication() {
        super(0);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FusionCommonSdk.getInstance().onApplicationCreate(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The superclass call comes first so the application's base context is already attached
        // when the SDK receives it.
        super.attachBaseContext(base);
        FusionCommonSdk.getInstance().onApplicationAttachBaseContextInApplication(this,base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FusionCommonSdk.getInstance().onApplicationConfigurationChanged(this,newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        FusionCommonSdk.getInstance().onApplicationTerminate(this);
    }
}
