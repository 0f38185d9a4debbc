/* Stands in for the XiaoYu channel's sign-in and billing SDK, which no registry serves: a plain stand-in. */
package com.mxsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.EditText;

import com.google.gson.Gson;
import com.mxsdk.listener.ApiListenerInfo;
import com.mxsdk.listener.IDdtListener;
import com.mxsdk.listener.IKLExitListener;
import com.mxsdk.listener.InitListener;
import com.mxsdk.listener.UserApiListenerInfo;
import com.mxsdk.model.data.LoginMessageInfo;
import com.mxsdk.model.data.PaymentInfo;
import com.mxsdk.model.data.RoleData;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Login is a plain dialog with an account field, exit a confirm dialog; role data and payments are
 * logged under the tag "KLSDK", and as a billing stand-in it answers every payment unpaid.
 */
public class KLSDK {
    private static final String TAG = "KLSDK";
    private static final KLSDK INSTANCE = new KLSDK();
    private static final Gson GSON = new Gson();

    private UserApiListenerInfo userListener;
    private String uid;

    public static KLSDK getInstance() {
        return INSTANCE;
    }

    public void openLog(Application application, boolean open) {
        Log.i(TAG, "openLog " + open);
    }

    public void initInterface(Activity activity, int appId, String appKey, InitListener listener) {
        Log.i(TAG, "initInterface appId=" + appId + " appKey=" + appKey);
        if (appId > 0 && appKey != null && !appKey.isEmpty()) {
            listener.Success("init success");
        } else {
            listener.fail("app id or key not usable");
        }
    }

    public void setUserListener(UserApiListenerInfo listener) {
        userListener = listener;
    }

    public void login(Activity activity, int appId, String appKey, final IDdtListener<LoginMessageInfo> listener) {
        Log.i(TAG, "login appId=" + appId);
        final EditText account = new EditText(activity);
        account.setHint("account");
        new AlertDialog.Builder(activity)
                .setTitle("XiaoYu login")
                .setView(account)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = account.getText().toString().trim();
                        if (name.isEmpty()) {
                            listener.onSuccess(null);
                            return;
                        }
                        uid = name;
                        listener.onSuccess(new LoginMessageInfo("1", "login success", UUID.randomUUID().toString(),
                                String.valueOf(System.currentTimeMillis() / 1000), uid, UUID.randomUUID().toString()));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSuccess(null);
                    }
                })
                .show();
    }

    public void switchAccount() {
        Log.i(TAG, "switchAccount uid=" + uid);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("uid", uid);
        uid = null;
        if (userListener != null) {
            userListener.onLogout(GSON.toJson(data));
        }
    }

    public void setExtData(Activity activity, RoleData roleData) {
        Log.i(TAG, "setExtData " + GSON.toJson(roleData));
    }

    public void payment(Activity activity, PaymentInfo info, ApiListenerInfo listener) {
        Log.i(TAG, "payment " + GSON.toJson(info));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("billno", info.getBillno());
        data.put("paid", false);
        listener.onSuccess(GSON.toJson(data));
    }

    public void exit(Activity activity, final IKLExitListener listener) {
        Log.i(TAG, "exit");
        new AlertDialog.Builder(activity)
                .setTitle("Exit the game?")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.exitSuccess("exit");
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.fail("cancel");
                    }
                })
                .show();
    }

    public void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent");
    }

    public void onConfigurationChanged(Configuration config) {
        Log.i(TAG, "onConfigurationChanged");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions));
    }
}
