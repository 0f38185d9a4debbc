/* Stands in for the fusion channel SDK, which no registry serves: a small working replacement. */
package fusion.lm.means.proxy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import fusion.lm.communal.CallbackManager;
import fusion.lm.communal.primary.PolymerChannelSdk;
import fusion.lm.communal.primary.listenercallbacks.RealNameCallback;
import fusion.lm.communal.primary.listenercallbacks.dialogListener;
import fusion.lm.communal.primary.listenercallbacks.initListener;
import fusion.lm.communal.primary.listenercallbacks.loginStateListener;
import fusion.lm.communal.primary.listenercallbacks.payListener;
import fusion.lm.communal.utils.various.GsonUtil;
import fusion.lm.communal.utils.various.LmGameLogger;
import fusion.lm.communal.utils.various.ManifestUtil;
import fusion.lm.means.callback.Appication;
import fusion.lm.means.callback.FusionsdkListener;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Loads the channel that the manifest's meta-data "fusion_channel" names and dispatches the game's
 * calls and the Android lifecycle to it. The fusion sign-in and billing servers are not rebuilt:
 * the login data they would add are plain values, and payments are only handed to the channel.
 */
public class FusionCommonSdk {
    private static final String TAG = "FusionCommonSdk";
    private static final FusionCommonSdk INSTANCE = new FusionCommonSdk();

    private Application context;
    private PolymerChannelSdk channel;
    private FusionsdkListener listener;

    public static FusionCommonSdk getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void onApplicationAttachBaseContextInApplication(Application application, Context base) {
        context = application;
        if (channel == null) {
            String name = ManifestUtil.getMetaMsg(base, "fusion_channel");
            try {
                channel = (PolymerChannelSdk) Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("channel " + name + " cannot be loaded", e);
            }
        }
        if (channel instanceof Appication) {
            ((Appication) channel).onAttachBaseContext(application, base);
        }
    }

    public void onApplicationCreate(Application application) {
        if (channel instanceof Appication) {
            ((Appication) channel).onCreate(application);
        }
    }

    public void onApplicationConfigurationChanged(Application application, Configuration config) {
        if (channel instanceof Appication) {
            ((Appication) channel).onConfigurationChanged(application, config);
        }
    }

    public void onApplicationTerminate(Application application) {
        if (channel instanceof Appication) {
            ((Appication) channel).onTerminate(application);
        }
    }

    public void FusionInit(Activity activity, final FusionsdkListener listener) {
        this.listener = listener;
        CallbackManager.sdkCallBack = new CallbackManager.SdkCallBack() {
            @Override
            public void callback(int code, String msg) {
                listener.onResult(code, msg);
            }
        };
        channel.onCreate(activity, null);
        channel.init(activity, new initListener() {
            @Override
            public void initSuc(String info) {
                listener.initSuc(info);
            }

            @Override
            public void initFailed(String info) {
                listener.initFailed(info);
            }
        });
    }

    public void FusionLogin(Activity activity) {
        channel.login(activity, new loginStateListener() {
            @Override
            public void onLoginSuc(Map<String, String> params, String extra) {
                Map<String, String> login = new LinkedHashMap<>();
                login.put("user_id", params.get("uid"));
                login.put("new_sign", params.get("token"));
                login.put("time", params.get("time"));
                login.put("guid", params.get("sessid"));
                login.put("channelId", String.valueOf(channel.getChannelId()));
                login.put("channelVersion", channel.getChannelVersion());
                // What the fusion sign-in server would add: plain values here.
                login.put("cp_ext", "");
                login.put("packageId", "0");
                login.put("age", "0");
                login.put("realNameStatus", "0");
                login.put("isVisitors", "0");
                listener.onLoginSuc(GsonUtil.GsonToString(login));
            }

            @Override
            public void onLoginFailed(String msg) {
                listener.onLoginFailed(msg);
            }

            @Override
            public void onLogout(boolean isSwitch) {
                listener.onLogout(isSwitch);
            }
        });
    }

    public void FusionLogout(Activity activity, boolean isSwitch) {
        channel.logout(activity, isSwitch);
    }

    public void FusionSubmitData(Activity activity, FusionUserExtraData data) {
        channel.submitData(activity, data);
    }

    public void FusionPay(Activity activity, FusionPayParams params) {
        params.setFusionOrder(new FusionPayParams.FusionOrder(UUID.randomUUID().toString().replace("-", "")));
        LmGameLogger.d(TAG, "fusion order " + params.getFusionOrder().getOrder_id());
        channel.pay(activity, params, new payListener() {
        });
    }

    public void FusionExit(Activity activity) {
        channel.exit(activity, new dialogListener() {
            @Override
            public void clickConfirm() {
                listener.onExit();
            }

            @Override
            public void clickCancel() {
                LmGameLogger.d(TAG, "exit cancelled");
            }
        });
    }

    /** No sign-in server here: the player is not known to be real-named. */
    public void onGetRealNameInfo(Activity activity, RealNameCallback callback) {
        callback.onGetRealNameResult(false, 0);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        channel.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onBackPressed(Activity activity) {
        channel.onBackPressed(activity);
    }

    public void onConfigurationChanged(Activity activity, Configuration config) {
        channel.onConfigurationChanged(activity, config);
    }

    public void onStart(Activity activity) {
        channel.onStart(activity);
    }

    public void onPause(Activity activity) {
        channel.onPause(activity);
    }

    public void onResume(Activity activity) {
        channel.onResume(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        channel.onNewIntent(activity, intent);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {
        channel.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void onStop(Activity activity) {
        channel.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        channel.onDestroy(activity);
    }

    public void onRestart(Activity activity) {
        channel.onRestart(activity);
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        channel.onWindowFocusChanged(activity, hasFocus);
    }
}
