/* Stand-in for the xdwan SDK's payment bean. */
package com.xdwan.gamesdk.bean;

public class PaymentInfo {
    public void setServerId(int serverId) {
    }

    public void setGameRole(String role) {
    }

    public void setRoleLevel(int level) {
    }

    public void setExtraInfo(String extra) {
    }

    public void setAmount(String amount) {
    }
}
