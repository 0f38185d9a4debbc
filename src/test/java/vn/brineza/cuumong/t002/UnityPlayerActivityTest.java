/*
 * Drives UnityPlayerActivity as Unity would, through the fusion SDK into the XiaoYu channel, and
 * checks each step mostly by reading Robolectric's captured log under tags such as Unity, KLSDK
 * and xiaoyu_sdk. A fresh activity is built and brought up before each test. The log and logged
 * helpers turn those log lines into text or JSON, and AppStart.answer clicks the buttons of the
 * stub's latest dialog. Several tests compare whole log texts exactly, so they clear the log
 * first, and a change in what gets logged can break them.
 */
package vn.brineza.cuumong.t002;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Process;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tencent.bugly.crashreport.CrashReport;

import fusion.sdk.channel.xiaoyu.XiaoYuSdkApplication;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** Each job of the game shell, from the activity that Unity calls through the fusion SDK into XiaoYu. */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * The first %s is the role's type and the second is inserted before the closing brace, so it
     * must be empty or begin with a comma, as in ",\"power\":\"5000\"".
     */
    private static final String ROLE = "{\"type\":\"%s\",\"server_id\":\"1\",\"server_name\":\"S1\",\"role_id\":\"r1\","
            + "\"role_name\":\"Hero\",\"role_lv\":\"10\",\"vip_lv\":\"2\",\"role_create_time\":\"1700000000\","
            + "\"gold\":\"100\"%s}";

    /**
     * Set anew by start() before each test; tests that drive lifecycle steps use the controller,
     * and the rest call the activity directly.
     */
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void start() {
        // setup() runs create, start, postCreate, resume and visible, so channel initialisation
        // has already run and logged before each test body.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Every message is followed by '\n', so a tag with no messages gives "", which the exact
     * equality checks depend on.
     */
    private static String log(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    /** The JSON that the first log line of tag carries after prefix. */
    private static JSONObject logged(String tag, String prefix) throws Exception {
        String text = log(tag);
        // Takes the text from just after the first occurrence of prefix to the end of that line;
        // "AuthSuccess#{...}\n" gives "{...}". This depends on log() ending every message with
        // '\n'.
        int start = text.indexOf(prefix) + prefix.length();
        return new JSONObject(text.substring(start, text.indexOf('\n', start)));
    }

    private void login(String account) {
        // The stub's login shows a dialog with an account field, and answer types the account into
        // it and presses OK.
        activity.CallSDKLogin();
        AppStart.answer(true, account);
    }

    @Test
    public void startShowsThePlayerAndInitialisesTheChannelFromTheManifest() {
        // The Unity player view is expected to be the first child of the content view.
        assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        // All of these are expected to have happened during setup, before the test body runs.
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
        assertTrue(log("GCloudVoice").contains("init"));
        assertTrue(log("KLSDK").contains("initInterface appId=10051 appKey=5fc82cad54b4be19"));
        assertTrue(log("UnityPlayerActivity").contains("code=108109"));
        assertTrue(log("UnityPlayerActivity").contains("Is this screen notch? false"));
    }

    @Test
    public void loginSendsTheLoginJsonToUnity() throws Exception {
        login("player1");

        // The login JSON sent to Unity is the text after "AuthSuccess#" on its log line.
        JSONObject login = logged("Unity", "AuthSuccess#");
        assertEquals("player1", login.getString("user_id"));
        assertEquals("1051", login.getString("channelId"));
        assertFalse(login.getString("new_sign").isEmpty());
        assertEquals("player1", activity.GetUserId());
    }

    @Test
    public void cancelledLoginAndLoginBeforeInitLeaveNoUser() {
        login("player1");
        // A second login after a successful one is cancelled; the stub answers Cancel with
        // onSuccess(null), which is expected to log the failure and clear the user.
        activity.CallSDKLogin();
        AppStart.answer(false, null);
        assertTrue(log("UnityPlayerActivity").contains("收到回调登录失败"));
        assertEquals("", activity.GetUserId());

        // An app key that the SDK cannot use fails init: a login asked for then is dropped.
        Application app = RuntimeEnvironment.getApplication();
        // Changes the app key in the package's meta-data and reruns onCreate, so the next activity
        // initialises with it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("XiaoYu_Appkey", "a");
        app.onCreate();
        UnityPlayerActivity failed = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Clears the dialog left by the earlier login, so null afterwards shows that this login
        // opened no dialog.
        ShadowAlertDialog.reset();
        failed.CallSDKLogin();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(log("UnityPlayerActivity").contains("has not init suc"));
    }

    @Test
    public void logoutTellsUnityAndForgetsTheUser() {
        login("player1");
        // The stub's switchAccount logs the current uid, clears it, and reports the logout through
        // the user listener, which is expected to reach Unity.
        activity.CallSDKLogout();

        assertTrue(log("KLSDK").contains("switchAccount uid=player1"));
        assertTrue(log("Unity").contains("OnNativeMessage LogoutSuccess"));
        assertEquals("", activity.GetUserId());
    }

    @Test
    public void roleDataReachesTheSdkWithItsScene() throws Exception {
        // Type "4" with a role_level_up_time is expected to reach the SDK as scene levelUp, with
        // that time as rolelevelmtime.
        activity.CallSDKSendData(String.format(ROLE, "4", ",\"power\":\"5000\",\"role_level_up_time\":\"1700000100\""));

        // setExtData logs the RoleData as Gson JSON, so the keys checked here are RoleData's field
        // names.
        JSONObject role = logged("KLSDK", "setExtData ");
        assertEquals("levelUp", role.getString("scene_Id"));
        assertEquals("r1", role.getString("roleid"));
        assertEquals("10", role.getString("rolelevel"));
        assertEquals("1700000100", role.getString("rolelevelmtime"));
    }

    @Test
    public void roleDataOfOtherTypesOrWithAMissingFieldIsNotSubmitted() {
        // Type "5" with power, and type "3" with neither power nor role_level_up_time, are both
        // expected to be dropped before setExtData.
        activity.CallSDKSendData(String.format(ROLE, "5", ",\"power\":\"5000\""));
        activity.CallSDKSendData(String.format(ROLE, "3", ""));

        assertFalse(log("KLSDK").contains("setExtData"));
    }

    @Test
    public void paymentGoesToTheSdkWithTheFusionOrderAndStaysUnpaid() throws Exception {
        activity.CallSDKPay("s1", "p60", "Gems", "60 gems", 6, 10, 1, 1, "1", "S1", "r1", "Hero", 10, "2",
                "order-1", "gem", "60 gems");

        // payment logs the PaymentInfo as Gson JSON; amount is expected to be 6 and the fusion
        // order to travel in extrainfo.
        JSONObject payment = logged("KLSDK", "payment ");
        assertEquals("6", payment.getString("amount"));
        assertEquals("order-1", payment.getString("extrainfo"));
        String billno = payment.getString("billno");
        assertFalse(billno.isEmpty());
        assertNotEquals("order-1", billno);
        // The stub answers with a LinkedHashMap, which keeps billno before paid, so the result's
        // JSON can be matched as one substring.
        assertTrue(log("xiaoyu_sdk").contains("\"billno\":\"" + billno + "\",\"paid\":false"));
    }

    @Test
    public void cancelledExitFromTheBackKeyKeepsTheGameRunning() {
        // The back key is expected to open the SDK's exit dialog; Cancel calls the listener's
        // fail, so the activity must keep running.
        activity.onBackPressed();
        AppStart.answer(false, null);

        assertTrue(log("KLSDK").contains("exit"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void queriesAndSettings() {
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 51);
        // A brightness of 51 out of 255 gives 51/255 = 0.2.
        assertEquals(0.2f, activity.GetScreenBrightness(), 0.001f);
        Settings.System.putString(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, "dim");
        // A setting that is not a number is expected to fall back to 0.5.
        assertEquals(0.5f, activity.GetScreenBrightness(), 0f);

        assertFalse(activity.IsNotchScreen());
        assertEquals("", activity.GetSDKTag());
        activity.SetBuglyAppInfo("store", "1.2.3");
        assertEquals("store", CrashReport.getAppChannel());
        assertEquals("1.2.3", CrashReport.getAppVer());
    }

    @Test
    public void activityLifecycleReachesUnityAndTheSdk() {
        // Drops the lines logged during setup, so the exact Unity log comparison below sees only
        // this test's steps.
        ShadowLog.clear();
        Intent intent = new Intent("next");
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Unity is expected to hear pause, resume, newIntent, window focus, configuration and
        // destroy, but not stop or restart, which only the SDK log should show.
        controller.pause().resume().newIntent(intent).windowFocusChanged(true).configurationChange(landscape)
                .stop().restart().destroy();
        // Called directly after destroy; the SDK is still expected to log the request and result
        // codes.
        activity.onActivityResult(3, 0, null);

        // newIntent is expected to replace the activity's intent with the one passed.
        assertSame(intent, activity.getIntent());
        assertEquals("pause\nresume\nnewIntent\nwindowFocusChanged true\nconfigurationChanged\ndestroy\n", log("Unity"));
        String sdk = log("KLSDK");
        for (String step : new String[] {"onPause", "onResume", "onNewIntent", "onStop", "onRestart", "onDestroy",
                "onActivityResult 3 0"}) {
            assertTrue(step, sdk.contains(step));
        }
    }

    @Test
    public void permissionResultsAndMemoryWarnings() {
        // Request code 7 is expected to leave PermissionHelper silent, while 1110 is logged there;
        // both codes are expected to reach the SDK.
        activity.onRequestPermissionsResult(7, new String[] {"a"}, new int[] {0});
        assertEquals("", log("PermissionHelper"));
        activity.onRequestPermissionsResult(1110, new String[] {"b"}, new int[] {0});
        assertTrue(log("PermissionHelper").contains("1110"));
        assertTrue(log("KLSDK").contains("onRequestPermissionsResult 7"));
        assertTrue(log("KLSDK").contains("onRequestPermissionsResult 1110"));

        ShadowLog.clear();
        // UI_HIDDEN is expected to send Unity nothing, while RUNNING_CRITICAL and onLowMemory are
        // expected to send one lowMemory line each.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertEquals("", log("Unity"));
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onLowMemory();
        assertEquals("lowMemory\nlowMemory\n", log("Unity"));
    }

    @Test
    public void applicationEventsReachTheChannel() {
        Application app = RuntimeEnvironment.getApplication();
        // Calls the application's callbacks directly, and the channel and SDK logs are expected to
        // record them.
        app.onConfigurationChanged(new Configuration());
        app.onTerminate();

        String channel = log("xiaoyu_sdk");
        assertTrue(channel.contains("application = onAttachBaseContext"));
        assertTrue(channel.contains("application = onCreate"));
        assertTrue(channel.contains("application = onTerminate"));
        assertTrue(log("KLSDK").contains("onConfigurationChanged"));
    }

    @Test
    @Config(application = XiaoYuSdkApplication.class)
    public void xiaoYuApplicationForwardsToTheChannel() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof XiaoYuSdkApplication);
        String channel = log("xiaoyu_sdk");
        assertTrue(channel.contains("application = onAttachBaseContext"));
        assertTrue(channel.contains("application = onCreate"));
    }

    @Test
    public void unityPlayerEvents() {
        // A hover-move event is expected to be passed to the Unity player and reported as handled.
        assertTrue(activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 0, 0, 0)));
        assertTrue(log("Unity").contains("injectEvent"));

        // Unloading is expected to move the task to the back, and quitting to kill the app's own
        // process, which Robolectric only records.
        activity.onUnityPlayerUnloaded();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        activity.onUnityPlayerQuitted();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
