/* Stand-in for the sina (weibo game) SDK's user (vendor jar). */
package com.weibo.game.sdk.callback;

public class SinaUser {
    private final String id;
    private final String userName;

    public SinaUser(String id, String userName) {
        this.id = id;
        this.userName = userName;
    }

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }
}
