/* Stands in for the fusion channel SDK, which no registry serves: a small working replacement. */
package fusion.lm.communal.primary.listenercallbacks;

public interface dialogListener {
    void clickConfirm();

    void clickCancel();
}
