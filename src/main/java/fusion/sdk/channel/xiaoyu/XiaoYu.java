/*
 * Adapts the fusion PolymerChannelSdk contract to the KLSDK channel library. Application onCreate
 * reads the app id and key from manifest metadata into fields that initChannel, loginChannel and
 * payChannel later pass to KLSDK, so it must run before any of them. Fusion requests for init,
 * login, logout, role data, payment and exit become KLSDK calls, and the listeners passed with
 * them are kept in fields for KLSDK's asynchronous callbacks. Application and activity lifecycle
 * events are mostly logged and forwarded to the matching KLSDK method.
 */
package fusion.sdk.channel.xiaoyu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.mxsdk.KLSDK;
import com.mxsdk.listener.ApiListenerInfo;
import com.mxsdk.listener.IDdtListener;
import com.mxsdk.listener.IKLExitListener;
import com.mxsdk.listener.InitListener;
import com.mxsdk.listener.UserApiListenerInfo;
import com.mxsdk.model.data.LoginMessageInfo;
import com.mxsdk.model.data.PaymentInfo;
import com.mxsdk.model.data.RoleData;

import fusion.lm.communal.CallbackManager;
import fusion.lm.communal.primary.PolymerChannelSdk;
import fusion.lm.communal.primary.listenercallbacks.dialogListener;
import fusion.lm.communal.primary.listenercallbacks.initListener;
import fusion.lm.communal.primary.listenercallbacks.loginStateListener;
import fusion.lm.communal.primary.listenercallbacks.payListener;
import fusion.lm.communal.utils.various.LmGameLogger;
import fusion.lm.communal.utils.various.ManifestUtil;
import fusion.lm.communal.utils.various.PermissionHelper;
import fusion.lm.means.callback.Appication;
import fusion.lm.means.proxy.FusionPayParams;
import fusion.lm.means.proxy.FusionUserExtraData;

import java.util.HashMap;
import java.util.Map;

/**
 * 小羽mtp对接
 */
public class XiaoYu extends PolymerChannelSdk implements Appication {
    private String Tag = "xiaoyu_sdk";
    Activity mActivity;

    /**
     * Both start empty and are filled by onCreate(Application); until then Integer.parseInt on the
     * id throws NumberFormatException.
     */
    String xiaoyu_AppKey = "";
    String xiaoyu_AppId = "";

    /**
     * The login-state and dialog listeners are read from these fields when the logout, login and
     * exit callbacks fire, so a newer call replaces the target of a callback that is still
     * pending.
     */
    initListener initListener;
    loginStateListener mLoginStateListener;
    payListener mPayListener;
    dialogListener mDialogListener;

    private FusionUserExtraData mParams;

    @Override
    protected void initChannel(Activity activity, initListener initListener) {
        Log.d(Tag, "initChannel");
        this.initListener = initListener;
        this.mActivity = activity;


        // On success, code 108109 is reported through CallbackManager before the fusion init
        // listener is told; both outcomes pass null as the result.
        KLSDK.getInstance().initInterface(activity, Integer.parseInt(xiaoyu_AppId), xiaoyu_AppKey, new InitListener() {
            @Override
            public void Success(String s) {

                LmGameLogger.d(Tag, "initSuccess");

                CallbackManager.sdkCallBack.callback(108109, "onClickOk");
                if (initListener != null) {
                    initListener.initSuc(null);
                }
            }

            @Override
            public void fail(String s) {
                LmGameLogger.d(Tag, "init onFailed");
                if (initListener != null) {
                    initListener.initFailed(null);
                }
            }
        });


        // Every KLSDK logout notification is forwarded as onLogout(true) to whichever login
        // listener was stored most recently, and it is dropped if none has been stored yet.
        KLSDK.getInstance().setUserListener(new UserApiListenerInfo() {
            @Override
            public void onLogout(Object o) {

                // The payload is cast to String, so a non-String object would throw
                // ClassCastException inside this callback.
                String json = (String) o;
                LmGameLogger.d(Tag, "onLogout:" + json);

                if (mLoginStateListener != null) {
                    mLoginStateListener.onLogout(true);
                }
            }
        });

    }

    @Override
    protected void loginChannel(Activity activity, loginStateListener loginStateListener) {
        this.mLoginStateListener = loginStateListener;

        // A callback carrying data yields a map with the keys token, time, uid and sessid, which
        // is passed to onLoginSuc with null extra data; a null payload is reported as a login
        // failure.
        KLSDK.getInstance().login(activity, Integer.parseInt(xiaoyu_AppId), xiaoyu_AppKey, new IDdtListener<LoginMessageInfo>() {
            @Override
            public void onSuccess(LoginMessageInfo loginMessageInfo) {
                if (loginMessageInfo != null) {
                    loginMessageInfo.getResult();
                    loginMessageInfo.getMsg();
                    String gametoken = loginMessageInfo.getGametoken();
                    String time = loginMessageInfo.getTime();
                    String uid = loginMessageInfo.getUid();
                    String sessid = loginMessageInfo.getSessid();

                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", gametoken);
                    map.put("time", time);
                    map.put("uid", uid);
                    map.put("sessid", sessid);


                    if (mLoginStateListener != null) {
                        mLoginStateListener.onLoginSuc(map, null);
                    }
                } else {
                    if (mLoginStateListener != null) {
                        mLoginStateListener.onLoginFailed("sdk返回data为null");
                    }
                }

            }
        });
    }




    @Override
    protected void logoutChannel(Activity activity, boolean isSwitch) {
        LmGameLogger.d(Tag, "logoutChannel");

        // Both a plain logout and an account switch go through switchAccount; isSwitch is not
        // consulted.
        KLSDK.getInstance().switchAccount();
    }

    @Override
    protected void submitChannelData(Activity activity, FusionUserExtraData params) {
        LmGameLogger.d(Tag, "submitChannelData");
        submitRoleData(activity, params);

    }

    private static final String CREATEROLE = "createRole";
    private static final String ENTERSERVER = "enterServer";
    private static final String LEVELUP = "levelUp";

    /**
     * Data types 2, 3 and 4 select the create-role, enter-server and level-up scene ids. Any other
     * type leaves the scene unset, but the role data is still sent. Numeric fields become strings
     * by concatenation, so level 35 is sent as "35".
     */
    public void submitRoleData(Activity activity, FusionUserExtraData data) {

        RoleData roleData = new RoleData();
        if (data.getDataType() == 2) {
            roleData.setScene_Id(CREATEROLE);
        } else if (data.getDataType() == 3) {
            roleData.setScene_Id(ENTERSERVER);
        } else if (data.getDataType() == 4) {
            roleData.setScene_Id(LEVELUP);
        }
        roleData.setRoleid(data.getRoleId());
        roleData.setRolename(data.getRoleName());
        roleData.setRolelevel(data.getRoleLevel() + "");
        roleData.setZoneid(data.getServerId());
        roleData.setZonename(data.getServerName());
        roleData.setBalance(data.getBanlance());
        roleData.setVip(data.getVip() + "");
        roleData.setPartyname(data.getPartyName());
        roleData.setRolectime(data.getRoleCreateTime() + "");
        roleData.setRolelevelmtime(data.getRoleLevelUpTime() + "");

        KLSDK.getInstance().setExtData(activity, roleData);
    }

    @Override
    public void onCreate(Application application) {
        KLSDK.getInstance().openLog(application, true);

        LmGameLogger.d(Tag, "application = onCreate ");
        // Prefixing "" turns a null metadata value into "null". substring(1) then drops the first
        // character, so "a10086" becomes "10086", which must parse as an int for init, login and
        // pay.
        xiaoyu_AppId = "" + ManifestUtil.getMetaMsg(application, "XiaoYu_AppId");
        xiaoyu_AppId = xiaoyu_AppId.substring(1);

        // The key gets the same first-character trim but without the "" prefix, so if getMetaMsg
        // returns null, substring throws NullPointerException here.
        xiaoyu_AppKey = ManifestUtil.getMetaMsg(application, "XiaoYu_Appkey");
        xiaoyu_AppKey = xiaoyu_AppKey.substring(1);
    }

    @Override
    public void onAttachBaseContext(Application application, Context base) {
        LmGameLogger.d(Tag, "application = onAttachBaseContext");
    }

    @Override
    public void onTerminate(Application application) {
        LmGameLogger.d(Tag, "application = onTerminate");


    }

    @Override
    public void onConfigurationChanged(Application application, Configuration config) {
        LmGameLogger.d(Tag, "application = onConfigurationChanged");

        KLSDK.getInstance().onConfigurationChanged(config);
    }


    @Override
    protected void changeLogo(String data) {

    }

    @Override
    protected void payChannel(Activity activity, FusionPayParams params, payListener payListener) {
        LmGameLogger.d(Tag, "payChannel" + " params=" + params);
        String payPrice = params.getTotalPrice() / 100 + "";    //价格单位是分，所以 /100
        this.mPayListener = payListener;


        PaymentInfo paymentInfo = new PaymentInfo();
        paymentInfo.setAppid(Integer.parseInt(xiaoyu_AppId));
        paymentInfo.setAppKey(xiaoyu_AppKey);
        paymentInfo.setAgent("");
        paymentInfo.setAmount(payPrice);
        // The fusion order id becomes the channel bill number, which ties the channel order to the
        // fusion order.
        paymentInfo.setBillno(params.getFusionOrder().getOrder_id());
        paymentInfo.setExtrainfo(params.getExtension());
        paymentInfo.setSubject(params.getProductName());
        paymentInfo.setIstest("1");
        paymentInfo.setRoleid(params.getRoleId());
        paymentInfo.setRolename(params.getRoleName());
        paymentInfo.setRolelevel(params.getRoleLevel() + "");
        paymentInfo.setServerid(params.getServerId());
        paymentInfo.setUid("");
        // The callback only logs the data returned when the payment screen closes.
        KLSDK.getInstance().payment(activity, paymentInfo, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (data != null) {
                    LmGameLogger.i(Tag, "充值界面关闭" + data.toString());
                }
            }
        });
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LmGameLogger.d(Tag, "onActivityResult");
        KLSDK.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onStart(Activity activity) {
        LmGameLogger.d(Tag, "onStart");
        KLSDK.getInstance().onStart(activity);
    }

    @Override
    public void onPause(Activity activity) {
        LmGameLogger.d(Tag, "onPause");
        KLSDK.getInstance().onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        LmGameLogger.d(Tag, "onResume");
        KLSDK.getInstance().onResume(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        LmGameLogger.d(Tag, "onNewIntent");
        KLSDK.getInstance().onNewIntent(intent);
    }

    /**
     * Activity-level configuration changes are ignored here; KLSDK hears about configuration
     * changes only through the application-level overload above.
     */
    @Override
    public void onConfigurationChanged(Activity activity, Configuration config) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {

        // Requests with code 1110 also go to PermissionHelper; every request, whatever its code,
        // is then forwarded to KLSDK.
        if (requestCode == 1110) {
            PermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        KLSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStop(Activity activity) {
        LmGameLogger.d(Tag, "onStop");
        KLSDK.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        // The superclass hook runs before KLSDK's own teardown.
        super.onDestroy(activity);
        LmGameLogger.d(Tag, "onDestroy");
        KLSDK.getInstance().onDestroy(activity);
    }

    @Override
    public void onBackPressed(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {
        LmGameLogger.d(Tag, "onRestart");
        KLSDK.getInstance().onRestart(activity);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        KLSDK.getInstance().onCreate(activity);

    }


    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {

    }


    /**
     * Returns true at once; the real answer comes later, when KLSDK calls exitSuccess or fail,
     * which map to clickConfirm and clickCancel on the stored dialog listener.
     */
    @Override
    protected boolean exitChannel(Activity activity, dialogListener dialogListener) {

        this.mDialogListener = dialogListener;
        KLSDK.getInstance().exit(activity, new IKLExitListener() {
            @Override
            public void exitSuccess(String s) {
                mDialogListener.clickConfirm();
            }

            @Override
            public void fail(String s) {
                mDialogListener.clickCancel();
            }
        });
        return true;
    }


    @Override
    public String getChannelVersion() {
        return "4.4.1";
    }

    @Override
    public int getChannelId() {
        return 1051;
    }

    @Override
    public String getChannelName() {
        return "xiaoyu";
    }


    /**
     * Returns null rather than an empty map, so callers receive no extra init parameters.
     */
    @Override
    public Map<String, String> getNewChannelInitSpecialParam() {
        return null;
    }


}
