/* Stand-in for the Unicom account sign-in API (com.teltavik.account): only the members UnipayChannel and its listeners call. */
package com.teltavik.account;

public class UserInfo {
    private final String userId;
    private final String nickname;

    UserInfo(String userId, String nickname) {
        this.userId = userId;
        this.nickname = nickname;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }
}
