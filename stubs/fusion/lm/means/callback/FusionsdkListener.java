/* Stands in for the fusion channel SDK, which no registry serves: a small working replacement. */
package fusion.lm.means.callback;

/** What the fusion SDK reports to the game. */
public interface FusionsdkListener {
    void initSuc(String callbackInfo);

    void initFailed(String callbackInfo);

    void onLoginSuc(String op);

    void onLoginFailed(String op);

    void onLogout(boolean isSwitch);

    void onPaySuc(String op);

    void onPayFail(String op);

    void onExit();

    void onResult(int code, String msg);
}
