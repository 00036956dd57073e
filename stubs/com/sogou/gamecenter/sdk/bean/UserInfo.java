/* Stand-in for the sogou channel SDK's user bean (vendor jar). */
package com.sogou.gamecenter.sdk.bean;

public class UserInfo {
    private final long userId;

    public UserInfo(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
