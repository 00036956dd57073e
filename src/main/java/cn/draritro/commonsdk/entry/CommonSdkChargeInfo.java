package cn.draritro.commonsdk.entry;

import java.io.Serializable;

/**
 * Carries the order, role and account details of one charge request as plain fields with getters
 * and setters. Nothing is checked when a field is set, and no field depends on another. Apart from
 * rate, every field starts as null, 0 or false until a caller sets it. It implements Serializable,
 * so an instance can be written out and restored with Java serialization.
 */
public class CommonSdkChargeInfo implements Serializable {

    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String productName;
    private String productId;
    private String callbackURL;
    /**
     * amount and chargeMount are stored independently, and setting one leaves the other unchanged.
     */
    private int amount;
    private int chargeMount;
    /**
     * rate starts at -1 while the other ints start at 0, so a caller can tell an unset rate from
     * an explicit zero.
     */
    private int rate = -1;
    /**
     * This field is reached through getCallBackInfo and setCallBackInfo, whose names differ from
     * the field name.
     */
    private String callback_info;
    private String gameName;
    private String orderId;
    private String uid;
    private String token;
    private String kkkSerect;
    private String vivoSign;
    private String sociaty;
    private String lastMoney;
    private String roleLevel;
    private boolean isMMPay;
    private boolean onlyNeedPay;

    private String vipLevel;
    private String des;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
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

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCallbackURL() {
        return callbackURL;
    }

    public void setCallbackURL(String callbackURL) {
        this.callbackURL = callbackURL;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getChargeMount() {
        return chargeMount;
    }

    public void setChargeMount(int chargeMount) {
        this.chargeMount = chargeMount;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getCallBackInfo() {
        return callback_info;
    }

    public void setCallBackInfo(String callback_info) {
        this.callback_info = callback_info;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getKkkSerect() {
        return kkkSerect;
    }

    public void setKkkSerect(String kkkSerect) {
        this.kkkSerect = kkkSerect;
    }

    public String getVivoSign() {
        return vivoSign;
    }

    public void setVivoSign(String vivoSign) {
        this.vivoSign = vivoSign;
    }

    public String getSociaty() {
        return sociaty;
    }

    public void setSociaty(String sociaty) {
        this.sociaty = sociaty;
    }

    public String getLastMoney() {
        return lastMoney;
    }

    public void setLastMoney(String lastMoney) {
        this.lastMoney = lastMoney;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean getIsMMPay() {
        return isMMPay;
    }

    /**
     * Passing null throws NullPointerException when the value is unboxed into the primitive field.
     */
    public void setIsMMPay(Boolean mmPay) {
        this.isMMPay = mmPay;
    }


    public boolean isOnlyNeedPay() {
        return onlyNeedPay;
    }

    public void setOnlyNeedPay(boolean onlyNeedPay) {
        this.onlyNeedPay = onlyNeedPay;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }


    /**
     * chargeMount and des are left out of this text, so two infos that differ only in those fields
     * print the same.
     */
    @Override
    public String toString() {
        return "CommonSdkChargeInfo [serverId=" + serverId + ", serverName="
                + serverName + ", roleId=" + roleId + ", roleName=" + roleName
                + ", productName=" + productName + ", productId=" + productId
                + ", callbackURL=" + callbackURL + ", amount=" + amount
                + ", rate=" + rate + ", callback_info=" + callback_info
                + ", gameName=" + gameName + ", orderId=" + orderId + ", uid="
                + uid + ", token=" + token + ", kkkSerect=" + kkkSerect
                + ", vivoSign=" + vivoSign + ", sociaty=" + sociaty
                + ", lastMoney=" + lastMoney + ", roleLevel=" + roleLevel
                + ", isMMPay=" + isMMPay + ", onlyNeedPay=" + onlyNeedPay + ", vipLevel=" + vipLevel + "]";
    }

}
