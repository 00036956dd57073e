/* Stand-in for the syzj PaySdk (com.sjwyx.app.paysdk), a vendor jar no registry serves: only the members SyzjSdkAdapter and its listeners call. */
package com.sjwyx.app.paysdk.domain;

public class OrderInfo {
    public void setCpId(long cpId) { }
    public void setCpSecretKey(String key) { }
    public void setServerId(String serverId) { }
    public void setRoleId(String roleId) { }
    public void setNotifyUrl(String url) { }
    public void setCpExtInfo(String info) { }
    public void setGameId(long gameId) { }
    public void setChannelId(int channelId) { }
    public void setGameEdition(String edition) { }
    public void setQuota(boolean quota) { }
    public void setTopupMoney(double money) { }
}
