/* Stands in for the fusion channel SDK, which no registry serves: a small working replacement. */
package cn.lm.sdk;

import fusion.lm.communal.utils.various.ManifestUtil;
import fusion.lm.means.proxy.FusionCommonSdk;

/** The fusion SDK's own channel. */
public class GameSdk {
    public int getChannelId() {
        return 0;
    }

    public String getChannelName() {
        return "lm";
    }

    /** The fusion server's base URL, from the manifest's meta-data "fusion_base_url". */
    public String getBaseUrl() {
        return ManifestUtil.getMetaMsg(FusionCommonSdk.getInstance().getContext(), "fusion_base_url");
    }
}
