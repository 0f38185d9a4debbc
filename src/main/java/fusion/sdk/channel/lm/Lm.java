/*
 * Supplies this channel's notify URL and its ad-delivery package parameters on top of GameSdk.
 * getPakeageChannelInfo first reads seven keys from SharedPreferences. When the cached tf_planid
 * is present it returns those cached values. Otherwise it reads the Walle channel block from the
 * APK, copies each present extra into the result and also saves it to preferences, so later calls
 * are served from the cache.
 */
package fusion.sdk.channel.lm;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import cn.lm.sdk.GameSdk;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;

import fusion.lm.communal.utils.various.LmGameLogger;
import fusion.lm.communal.utils.various.SharePreferencesUtil;
import fusion.lm.means.proxy.FusionCommonSdk;

import java.util.HashMap;
import java.util.Map;

public class Lm extends GameSdk {

    /**
     * Appends the fixed script name straight onto getBaseUrl() with no separator, so the base is
     * expected to end with its own slash.
     */
    public String getNotifyUrl() {
        return getBaseUrl() + "daqian_notify.php";
    }

    @Override
    public int getChannelId() {
        return super.getChannelId();
    }

    @Override
    public String getChannelName() {
        return super.getChannelName();
    }

    /**
     * Returns all seven package keys, a subset of them, or an empty map when neither the cache nor
     * the APK channel block yields anything; every value put in it is a String, despite the raw
     * Map type.
     */
    public Map<String, String> getPakeageChannelInfo() {
        Map map = new HashMap<>();


        // Each read defaults to the empty string, so a key that was never written comes back as ""
        // rather than null.
        String tf_planid = SharePreferencesUtil.getString(FusionCommonSdk.getInstance().getContext().getApplicationContext(), "tf_planid", "");
        String tf_pfname = SharePreferencesUtil.getString(FusionCommonSdk.getInstance().getContext().getApplicationContext(), "tf_pfname", "");
        String package_id = SharePreferencesUtil.getString(FusionCommonSdk.getInstance().getContext().getApplicationContext(), "package_id", "");
        String user_name = SharePreferencesUtil.getString(FusionCommonSdk.getInstance().getContext().getApplicationContext(), "user_name", "");
        String password = SharePreferencesUtil.getString(FusionCommonSdk.getInstance().getContext().getApplicationContext(), "password", "");
        String gdt_user_action_set_id = SharePreferencesUtil.getString(FusionCommonSdk.getInstance().getContext().getApplicationContext(), "gdt_user_action_set_id", "");
        String gdt_app_secret_key = SharePreferencesUtil.getString(FusionCommonSdk.getInstance().getContext().getApplicationContext(), "gdt_app_secret_key", "");

        // Only tf_planid picks the source. Once it is cached, all seven keys come from the cache
        // even if some are empty, and the APK is not read again. Example: a cached tf_planid "p1"
        // with no cached user_name puts user_name as "" in the map.
        if (tf_planid != null && !TextUtils.isEmpty(tf_planid)) {

            map.put("tf_planid", tf_planid);
            map.put("tf_pfname", tf_pfname);
            map.put("package_id", package_id);
            map.put("user_name", user_name);
            map.put("password", password);
            map.put("gdt_user_action_set_id", gdt_user_action_set_id);
            map.put("gdt_app_secret_key", gdt_app_secret_key);
        } else {
            try {
                // Walle reads the channel string and extra key/value pairs embedded in the
                // installed APK; a null result goes to the else branch below and leaves the map
                // empty.
                ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(FusionCommonSdk.getInstance().getContext());
                if (channelInfo != null) {
                    // The log prints the plan and account fields but masks password and the secret
                    // key with asterisks.
                    LmGameLogger.d("meituan ChannelInfo=" + channelInfo.getChannel()
                            + "\n tf_planid=" + channelInfo.getExtraInfo().get("tf_planid")
                            + "\n tf_pfname=" + channelInfo.getExtraInfo().get("tf_pfname")
                            + "\n package_id=" + channelInfo.getExtraInfo().get("package_id")
                            + "\n user_name=" + channelInfo.getExtraInfo().get("user_name")
                            + "\n password=***"
                            + "\n gdt_user_action_set_id=" + channelInfo.getExtraInfo().get("gdt_user_action_set_id")
                            + "\n gdt_app_secret_key=***"
                    );

                    // Keys missing from the extras are skipped, so the map holds only the present
                    // ones. Each present value is also written to preferences, and once tf_planid
                    // is stored, later calls take the cached branch above.
                    if (channelInfo.getExtraInfo().get("tf_planid") != null) {
                        map.put("tf_planid", channelInfo.getExtraInfo().get("tf_planid"));
                        SharePreferencesUtil.setString(FusionCommonSdk.getInstance().getContext().getApplicationContext(), "tf_planid", channelInfo.getExtraInfo().get("tf_planid"));
                    }
                    if (channelInfo.getExtraInfo().get("tf_pfname") != null) {
                        map.put("tf_pfname", channelInfo.getExtraInfo().get("tf_pfname"));
                        SharePreferencesUtil.setString(FusionCommonSdk.getInstance().getContext().getApplicationContext(), "tf_pfname", channelInfo.getExtraInfo().get("tf_pfname"));
                    }
                    if (channelInfo.getExtraInfo().get("package_id") != null) {
                        map.put("package_id", channelInfo.getExtraInfo().get("package_id"));
                        SharePreferencesUtil.setString(FusionCommonSdk.getInstance().getContext().getApplicationContext(), "package_id", channelInfo.getExtraInfo().get("package_id"));
                    }
                    if (channelInfo.getExtraInfo().get("user_name") != null) {
                        map.put("user_name", channelInfo.getExtraInfo().get("user_name"));
                        SharePreferencesUtil.setString(FusionCommonSdk.getInstance().getContext().getApplicationContext(), "user_name", channelInfo.getExtraInfo().get("user_name"));
                    }
                    if (channelInfo.getExtraInfo().get("password") != null) {
                        map.put("password", channelInfo.getExtraInfo().get("password"));
                        SharePreferencesUtil.setString(FusionCommonSdk.getInstance().getContext().getApplicationContext(), "password", channelInfo.getExtraInfo().get("password"));
                    }
                    if (channelInfo.getExtraInfo().get("gdt_user_action_set_id") != null) {
                        map.put("gdt_user_action_set_id", channelInfo.getExtraInfo().get("gdt_user_action_set_id"));
                        SharePreferencesUtil.setString(FusionCommonSdk.getInstance().getContext().getApplicationContext(), "gdt_user_action_set_id", channelInfo.getExtraInfo().get("gdt_user_action_set_id"));
                    }
                    if (channelInfo.getExtraInfo().get("gdt_app_secret_key") != null) {
                        map.put("gdt_app_secret_key", channelInfo.getExtraInfo().get("gdt_app_secret_key"));
                        SharePreferencesUtil.setString(FusionCommonSdk.getInstance().getContext().getApplicationContext(), "gdt_app_secret_key", channelInfo.getExtraInfo().get("gdt_app_secret_key"));
                    }
                } else {
                    LmGameLogger.d("没有获取到存入的投放分包id信息");
                }
            } catch (Exception e) {
                // An exception stops the copying partway; keys already copied stay in the returned
                // map and keys already saved stay in preferences.
                LmGameLogger.d("获取投放分包id信息错误：e=" + e.getMessage());

                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Empty hooks: this class has no fields, so there is nothing to save or restore when the
     * activity is recreated.
     */
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {

    }
}
