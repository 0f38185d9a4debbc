/* Stands in for the fusion channel SDK, which no registry serves: a small working replacement. */
package fusion.lm.communal.primary.listenercallbacks;

/** Handed to a channel's payChannel; the channels here only keep it. */
public interface payListener {
}
