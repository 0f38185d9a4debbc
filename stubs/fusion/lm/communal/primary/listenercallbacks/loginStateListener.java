/* Stands in for the fusion channel SDK, which no registry serves: a small working replacement. */
package fusion.lm.communal.primary.listenercallbacks;

import java.util.Map;

public interface loginStateListener {
    /** params: the channel's login data (token, time, uid, sessid). */
    void onLoginSuc(Map<String, String> params, String extra);

    void onLoginFailed(String msg);

    void onLogout(boolean isSwitch);
}
