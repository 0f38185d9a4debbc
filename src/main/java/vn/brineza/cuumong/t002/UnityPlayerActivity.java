/*
 * Hosts the Unity player and bridges it to the fusion SDK. onCreate builds the UnityPlayer, starts
 * crash reporting and voice, checks for a notch and calls initSdk. The listener registered there
 * sets initSuc, which gates CallSDKLogin, and keeps userId in step with login and logout, relaying
 * the outcome to Unity's _AppRoot object through UnitySendMessage. Public methods such as
 * CallSDKLogin, CallSDKSendData and CallSDKPay turn game requests into SDK calls, while most
 * lifecycle overrides forward to UnityPlayer, the SDK, or both.
 */
package vn.brineza.cuumong.t002;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gcloudsdk.gcloud.voice.GCloudVoiceEngine;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import fusion.lm.communal.primary.listenercallbacks.RealNameCallback;
import fusion.lm.communal.utils.various.GsonUtil;
import fusion.lm.communal.utils.various.LmGameLogger;
import fusion.lm.means.callback.FusionsdkListener;
import fusion.lm.means.proxy.FusionCommonSdk;
import fusion.lm.means.proxy.FusionPayParams;
import fusion.lm.means.proxy.FusionUserExtraData;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {
    private String TAG = "UnityPlayerActivity";
    protected UnityPlayer mUnityPlayer; // don't change the name of this variable; referenced from native code
    /**
     * Hook that can rewrite the "unity" intent extra before the UnityPlayer is built; here it
     * returns the value unchanged, including null when the extra is absent.
     */
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }

    /**
     * Set to this in onCreate before screenInfo and initSdk run, so every SDK call that takes it
     * gets this activity; it is null before onCreate.
     */
    private Activity activity;
    /**
     * Written only by the init callbacks; until initSuc reports success, CallSDKLogin does
     * nothing.
     */
    private boolean initSuc = false;
    /**
     * Empty means no logged-in user; it is set only after onLoginSuc finds every required field,
     * and cleared on login failure or logout.
     */
    private String userId = "";
    /**
     * Starts false and is only ever switched to true, never back.
     */
    private boolean notchScreen = false;

    /**
     * notchScreen becomes true only when the callback reports a notch; until then, and on screens
     * without one, IsNotchScreen returns false.
     */
    private void screenInfo() {
        NotchScreenManager.getInstance().getNotchInfo(activity, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                Log.i(TAG, "Is this screen notch? " + notchScreenInfo.hasNotch);
                if (notchScreenInfo.hasNotch) {
                    notchScreen = true;
                }
            }
        });
    }
    
    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        // Window features must be requested before content is set, so this precedes setContentView
        // below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);       
        // layoutInDisplayCutoutMode exists only from Android P (API 28), so older devices skip the
        // full-screen setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            openFullScreenModel(this);
        }
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        // Writing the result back means UnityPlayer, created next, reads the rewritten command
        // line from the intent.
        getIntent().putExtra("unity", cmdLine);

        // The second argument registers this activity for onUnityPlayerUnloaded and
        // onUnityPlayerQuitted.
        mUnityPlayer = new UnityPlayer(this, this);
        activity = this;
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        //初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        GCloudVoiceEngine.getInstance().init(this.getApplicationContext(), this);

        // Both calls below use the activity field, which is why they run after it is assigned.
        screenInfo();
        initSdk();
    }

    public void openFullScreenModel(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // SHORT_EDGES lets the game draw into the cutout area along the screen's short edges.
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(lp);
        // The flags are ORed onto the current visibility value so flags already set are kept
        // rather than replaced.
        int uiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        uiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        uiVisibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        uiVisibility |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        activity.getWindow().getDecorView().setSystemUiVisibility(uiVisibility);
    }

    /**
     * Registers the single listener through which the SDK reports init, login, logout, payment and
     * exit; its callbacks are the only writers of initSuc and, with onLoginFailed and onLogout, of
     * userId.
     */
    private void initSdk(){
        Log.i(TAG, "initSdk...");
        FusionCommonSdk.getInstance().FusionInit(activity, new FusionsdkListener() {
            @Override
            public void initSuc(String callbackInfo) {
                initSuc = true;
                LmGameLogger.e(TAG, "收到回调初始化成功: " + callbackInfo);
                LmGameLogger.e("fusion_sdk", "收到回调初始化成功: " + callbackInfo);
            }

            @Override
            public void initFailed(String callbackInfo) {
                initSuc = false;
                LmGameLogger.e(TAG, "收到回调初始化失败: " + callbackInfo);
            }

            @Override
            public void onLoginSuc(String op) {
                LmGameLogger.e(TAG, "收到回调登录成功 " + op);
                try {
                    JSONObject object = new JSONObject(op);
                    String uid = object.getString("user_id");
                    // The remaining fields must be present; a missing one aborts the login message
                    object.getString("new_sign");
                    object.getString("time");
                    object.getString("cp_ext");
                    object.getString("guid");
                    object.getString("channelId");
                    object.getString("channelVersion");
                    object.getString("packageId");
                    object.getString("age");
                    object.getString("realNameStatus");
                    object.getString("isVisitors");
                    // Assigned only after every field check has passed, so a partial payload never
                    // leaves a user id behind.
                    userId = uid;
                    // Unity receives the raw JSON after a # separator, e.g.
                    // AuthSuccess#{"user_id":"42",...}, and must split on the first #.
                    UnityPlayer.UnitySendMessage("_AppRoot", "OnNativeMessage", "AuthSuccess#" + op);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoginFailed(String op) {
                LmGameLogger.e(TAG, "收到回调登录失败 " + op);
                // Unlike onLogout, no message is sent to Unity here.
                userId = "";
            }

            @Override
            public void onLogout(boolean isSwitch) {
                LmGameLogger.e(TAG, "收到回调登出 " + isSwitch);
                userId = "";
                // Sent for both a plain logout and a switch, since isSwitch is only logged.
                UnityPlayer.UnitySendMessage("_AppRoot", "OnNativeMessage", "LogoutSuccess");
            }

            @Override
            public void onPaySuc(String op) {
                // Payment results are only logged; no message is sent to Unity for success or
                // failure.
                LmGameLogger.e(TAG, "收到回调支付成功:" + op);
            }

            @Override
            public void onPayFail(String op) {
                LmGameLogger.e(TAG, "收到回调支付失败:" + op);
            }

            @Override
            public void onExit() {
                LmGameLogger.e(TAG, "收到回调退出 onExit");
                // finish() closes the activity and System.exit(0) then ends the whole process.
                finish();
                System.exit(0);
            }

            @Override
            public void onResult(int code, String msg) {
                LmGameLogger.e(TAG, "收到回调其他 code=" + code + " msg=" + msg);
            }

        });
    }

    /**
     * Tags crash reports sent after this call with the given channel and version.
     */
    public void SetBuglyAppInfo(String channel, String version)
    {
        CrashReport.setAppChannel(this.getApplicationContext(), channel);
        CrashReport.setAppVersion(this.getApplicationContext(), version);
    }

    public String GetSDKTag()
    {
        return "";
    }
    public void CallSetRoleInfo(String extraData)
    {
    }
    /**
     * If init has not yet succeeded, the request is dropped with a debug log rather than queued,
     * so the caller must retry later.
     */
    public void CallSDKLogin()
    {
        if (initSuc){
            FusionCommonSdk.getInstance().FusionLogin(activity);
        }else{
            LmGameLogger.d(TAG, "has not init suc");
        }

    }
    public void CallSDKHideMenu()
    {
    }
    public void CallSDKShowMenu()
    {
    }
    /**
     * Numeric fields arrive as strings and go through Integer.parseInt, so "type":"3" works but a
     * non-numeric value throws NumberFormatException, which the JSONException handler does not
     * catch.
     */
    public void CallSDKSendData(String extraData)
    {
        Log.i(TAG, "CallSDKSendData:" + extraData);
        try {
            JSONObject object = new JSONObject(extraData);
            // Every key read from here on is required; a single missing one throws JSONException
            // and nothing is submitted.
            int type = Integer.parseInt(object.getString("type"));
            String serverId = object.getString("server_id");
            String serverName = object.getString("server_name");
            String roleId = object.getString("role_id");
            String roleName = object.getString("role_name");
            int rolelv = Integer.parseInt(object.getString("role_lv"));
            int vipLv = Integer.parseInt(object.getString("vip_lv"));
            String roleCreateTime = object.getString("role_create_time");
            // gold is only checked for presence; its value goes nowhere, yet a missing key still
            // aborts the submission.
            object.getString("gold");
            String power = object.getString("power");
            FusionUserExtraData data = new FusionUserExtraData();
            data.setServerId(serverId);
            data.setServerName(serverName);
            data.setRoleName(roleName);
            data.setRoleId(roleId);
            data.setRoleLevel(rolelv);
            // Fields the game does not supply are filled with fixed values.
            data.setProfession("无");
            data.setPower(power);
            data.setVip(vipLv);
            data.setRoleGender("无");
            data.setPayTotal(0);
            data.setRemainCoinNum(0);
            data.setPartyId("无");
            // role_create_time must fit in an int: a ten-digit seconds value works, but a
            // thirteen-digit milliseconds value exceeds 2147483647 and throws
            // NumberFormatException.
            data.setRoleCreateTime(Integer.valueOf(roleCreateTime));
            data.setPartyName("无");
            data.setBanlance("0");
            data.setFriendShip("无");
            // Only codes 2, 3 and 4 submit, each with a data type equal to its code; every other
            // code builds the data and sends nothing.
            switch (type){
                case GameEvent.TYPE_CREATE_ROLE:
                    data.setDataType(2);
                    FusionCommonSdk.getInstance().FusionSubmitData(activity, data);
                    break;
                case GameEvent.TYPE_ENTER_GAME:
                    data.setDataType(3);
                    FusionCommonSdk.getInstance().FusionSubmitData(activity, data);
                    break;
                case GameEvent.TYPE_LEVEL_UP:
                    //角色升级
                    String levelTime = object.getString("role_level_up_time");
                    data.setRoleLevelUpTime(Integer.valueOf(levelTime));
                    data.setDataType(4);
                    FusionCommonSdk.getInstance().FusionSubmitData(activity, data);
                    break;

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void CallGameLog(int logId)
    {
    }
    /**
     * Turns the game's purchase request into FusionPayParams; the buy count is always sent as 1
     * regardless of buyNum.
     */
    public void CallSDKPay(
            String sessionid,//会话ID
            String productId,//productId
            String productName,//productName产品名称
            String productDesc,// productDesc产品描述
            int price, //商品价格，单位:元
            int ratio, //rmb/coin兑换率
            int buyNum,//buyNum 购买的道具数量
            int maxNum,//maxNum 一共可以购买的道具数量
            String serverId,// 服务器ID
            String serverName,//服务器名称
            String roleId,///角色ID
            String roleName,// 角色名称
            int roleLevel, //角色等级
            String vipLevel,//VIP等级
            String orderId,//订单号，同时作为透传参数
            String coinName,//coinName  游戏币名称
            String propDesc // 道具描述
    )
    {
        Log.i("Andorid:" , "CallSDKPay --- productID:" + productId);
        FusionPayParams payParams = new FusionPayParams();
        payParams.setOrderId(orderId);
        payParams.setProductId(productId);
        payParams.setProductName(productName);
        payParams.setProductDesc(productDesc);
        // price in fen
        int priceFen = price * 100;
        payParams.setPer_price(priceFen);
        payParams.setRatio(ratio);
        payParams.setBuyNum(1);
        payParams.setRemainCoinNum(0);
        payParams.setServerId(serverId);
        payParams.setServerName(serverName);
        payParams.setRoleId(roleId);
        payParams.setRoleName(roleName);
        payParams.setRoleLevel(roleLevel);
        payParams.setVip(vipLevel);
        // The order id also serves as the pass-through extension.
        payParams.setExtension(orderId);
        payParams.setPartyName("无");
        payParams.setTotalPrice(priceFen);
        payParams.setCallBackUrl("https://sdk.example/api/notify/p/esin");
        // Milliseconds since the epoch.
        payParams.setTime(System.currentTimeMillis());
        GsonUtil.GsonToString(payParams);
        Log.d("TAG", "payParams:" + payParams.toString());
        FusionCommonSdk.getInstance().FusionPay(this, payParams);
    }
    /**
     * The SDK's exit flow ends in the listener's onExit, which finishes the activity and exits the
     * process.
     */
    public void CallSDKExit()
    {
        FusionCommonSdk.getInstance().FusionExit(activity);
    }

    /**
     * Differs from CallSDKLogout only in passing true as the second argument.
     */
    public void SwitchUser(){
        FusionCommonSdk.getInstance().FusionLogout(activity,true);
    }
    public void CallSDKLogout(){
        FusionCommonSdk.getInstance().FusionLogout(activity,false);
    }

    private void getRealnameInfo(){
        FusionCommonSdk.getInstance().onGetRealNameInfo(activity, new RealNameCallback() {
            @Override
            public void onGetRealNameResult(boolean b, int i) {

            }
        });
    }

    /**
     * Returns "" before login and after logout or a failed login.
     */
    public String GetUserId() {
        return userId;
    }

    /**
     * Same call as CallSDKExit.
     */
    public void ShowQuitAlert() {
        FusionCommonSdk.getInstance().FusionExit(activity);
    }

    /**
     * The system setting is on a 0–255 scale, so 128 gives about 0.502; if it cannot be read the
     * method returns 0.5.
     */
    public float GetScreenBrightness() {
        try {
            int value = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            return value / 255.0f;
        } catch (Exception e) {
            return 0.5f;
        }
    }

    public boolean IsNotchScreen() {
        return notchScreen;
    }

    @Override
    public void onUnityPlayerUnloaded() {
        // Moves the task to the background instead of finishing the activity.
        moveTaskToBack(true);
    }

    @Override
    public void onUnityPlayerQuitted() {
        // Kills the whole process once Unity has quit.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);//不能掉
        FusionCommonSdk.getInstance().onActivityResult(activity,requestCode, resultCode, data);
    }
    /**
     * super is never called, so back never closes the activity directly; it goes through the SDK's
     * exit flow instead.
     */
    @Override public void onBackPressed() {
        FusionCommonSdk.getInstance().onBackPressed(activity);
        FusionCommonSdk.getInstance().FusionExit(activity);
    }
    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);//不能掉
        mUnityPlayer.configurationChanged(newConfig);
        FusionCommonSdk.getInstance().onConfigurationChanged(activity, newConfig);
    }
    @Override protected void onStart() {
        super.onStart();//不能掉
        FusionCommonSdk.getInstance().onStart(activity);
    }
    /**
     * Unity is paused before the SDK is told, mirroring onResume, where Unity resumes first.
     */
    @Override protected void onPause() {
        super.onPause();//不能掉
        mUnityPlayer.pause();
        FusionCommonSdk.getInstance().onPause(activity);
    }
    @Override protected void onResume() {
        super.onResume();//不能掉
        mUnityPlayer.resume();
        FusionCommonSdk.getInstance().onResume(activity);
    }
    @Override protected void onNewIntent(Intent intent) {
        // Replace the stored intent with the newest one so that later
        // lookups of the launch intent see it.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
        FusionCommonSdk.getInstance().onNewIntent(activity,intent);
    }
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);//不能掉
        FusionCommonSdk.getInstance().onRequestPermissionsResult(activity,requestCode, permissions, grantResults);
    }
    @Override protected void onStop() {
        // The SDK is notified before super here, the reverse of onStart.
        FusionCommonSdk.getInstance().onStop(activity);
        super.onStop();//不能掉
    }
    @Override protected void onDestroy() {
        // The SDK is told first, then Unity is torn down, and super runs last.
        FusionCommonSdk.getInstance().onDestroy(activity);
        // Quit Unity
        mUnityPlayer.destroy();
        super.onDestroy();//不能掉
    }
    @Override protected void onRestart() {
        super.onRestart();//不能掉
        FusionCommonSdk.getInstance().onRestart(activity);
    }
    @Override public void onWindowFocusChanged(boolean hasFocus) {//不能掉
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
        FusionCommonSdk.getInstance().onWindowFocusChanged(activity,hasFocus);
    }
    // low memory warning应该传到下层
    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }
    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the critical running level reaches Unity; every other level goes only to super.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    // Pass generic motion events straight to UnityPlayer
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // The returned value tells Android whether Unity handled the event.
        return mUnityPlayer.injectEvent(event);
    }
}
