/* Stands in for the fusion channel SDK, which no registry serves: a small working replacement. */
package fusion.lm.communal.primary.listenercallbacks;

public interface RealNameCallback {
    void onGetRealNameResult(boolean isRealName, int age);
}
