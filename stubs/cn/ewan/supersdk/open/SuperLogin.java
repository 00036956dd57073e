/* Stand-in for the ewan channel SDK's login result (vendor jar). */
package cn.ewan.supersdk.open;

public class SuperLogin {
    private final String openid;
    private final String username;

    public SuperLogin(String openid, String username) {
        this.openid = openid;
        this.username = username;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUsername() {
        return username;
    }
}
