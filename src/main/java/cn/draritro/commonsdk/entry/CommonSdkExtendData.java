package cn.draritro.commonsdk.entry;

/**
 * 角色统计数据：游戏在角色进入、创建和升级时填写并交给 sdk。
 */
public class CommonSdkExtendData {

    private String servceId;
    private String servceName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String userMoney;
    private String vipLevel;

    public String getServceId() {
        return servceId;
    }

    public void setServceId(String servceId) {
        this.servceId = servceId;
    }

    public String getServceName() {
        return servceName;
    }

    public void setServceName(String servceName) {
        this.servceName = servceName;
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

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    @Override
    public String toString() {
        return "CommonSdkExtendData [servceId=" + servceId + ", servceName=" + servceName
                + ", roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel
                + ", userMoney=" + userMoney + ", vipLevel=" + vipLevel + "]";
    }
}
