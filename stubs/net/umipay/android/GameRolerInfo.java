/* Stand-in for the Umipay SDK role info. */
package net.umipay.android;

public class GameRolerInfo {
    public void setServerId(String value) {
    }

    public void setServerName(String value) {
    }

    public void setRoleId(String value) {
    }

    public void setRoleName(String value) {
    }

    public void setRoleLevel(String value) {
    }
}
