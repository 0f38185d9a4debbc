/*
 * Serves as this channel's Application by extending KLApplication. In onCreate, attachBaseContext,
 * onConfigurationChanged and onTerminate, it first lets KLApplication handle the event through
 * super, then logs it. It then forwards the event to FusionCommonSdk with this application, plus
 * the base context or new configuration when the event carries one.
 */
package fusion.sdk.channel.xiaoyu;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.mxsdk.KLApplication;

import fusion.lm.means.proxy.FusionCommonSdk;

public class XiaoYuSdkApplication extends KLApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("YouyiApplication", "onCreate");
      FusionCommonSdk.getInstance().onApplicationCreate(this);

    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        Log.e("YouyiApplication", "attachBaseContext");
      FusionCommonSdk.getInstance().onApplicationAttachBaseContextInApplication(this,base);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e("YouyiApplication", "onConfigurationChanged");
      FusionCommonSdk.getInstance().onApplicationConfigurationChanged(this,newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Log.e("YouyiApplication", "onTerminate");
      FusionCommonSdk.getInstance().onApplicationTerminate(this);
    }
}
