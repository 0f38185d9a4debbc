/* Stands in for the fusion channel SDK, which no registry serves: a small working replacement. */
package fusion.lm.communal;

/** Where a channel reports codes to the game; FusionInit sets it. */
public class CallbackManager {
    public interface SdkCallBack {
        void callback(int code, String msg);
    }

    public static SdkCallBack sdkCallBack;
}
