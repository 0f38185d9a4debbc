/* Stands in for the fusion channel SDK, which no registry serves: a small working replacement. */
package fusion.lm.communal.primary.listenercallbacks;

public interface initListener {
    void initSuc(String info);

    void initFailed(String info);
}
