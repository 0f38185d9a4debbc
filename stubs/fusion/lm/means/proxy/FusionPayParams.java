/* Stands in for the fusion channel SDK, which no registry serves: a small working replacement. */
package fusion.lm.means.proxy;

import fusion.lm.communal.utils.various.GsonUtil;

/** A payment the game asks for; FusionPay adds the fusion order. */
public class FusionPayParams {
    /** The fusion SDK's own order for a payment. */
    public static class FusionOrder {
        private final String order_id;

        public FusionOrder(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_id() {
            return order_id;
        }
    }

    private String orderId;
    private String productId;
    private String productName;
    private String productDesc;
    private int per_price;
    private int ratio;
    private int buyNum;
    private int remainCoinNum;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private String vip;
    private String extension;
    private String partyName;
    private int totalPrice;
    private String callBackUrl;
    private long time;
    private FusionOrder fusionOrder;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setPer_price(int per_price) {
        this.per_price = per_price;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setRemainCoinNum(int remainCoinNum) {
        this.remainCoinNum = remainCoinNum;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public FusionOrder getFusionOrder() {
        return fusionOrder;
    }

    public void setFusionOrder(FusionOrder fusionOrder) {
        this.fusionOrder = fusionOrder;
    }

    @Override
    public String toString() {
        return GsonUtil.GsonToString(this);
    }
}
