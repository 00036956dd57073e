/* Stand-in for the UC game SDK (cn.uc.gamesdk), a vendor jar no registry serves: only the members UcSdkAdapter and its listeners call. */
package cn.uc.gamesdk.info;

public class PaymentInfo {
    private String roleId;

    public void setAllowContinuousPay(boolean allow) { }
    public void setRoleName(String roleName) { }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleId() { return roleId; }
    public void setNotifyUrl(String notifyUrl) { }
    public void setServerId(int serverId) { }
    public void setCustomInfo(String customInfo) { }
    public void setAmount(float amount) { }
    public void setTransactionNumCP(String transactionNumCP) { }
}
