/* Stand-in for the xdwan SDK's server/role info bean. */
package com.xdwan.gamesdk.bean;

public class SerInfo {
    public void setServerId(int serverId) {
    }

    public void setGameRole(String role) {
    }

    public void setRoleLevel(int level) {
    }
}
