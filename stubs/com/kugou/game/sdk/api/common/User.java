/* Stand-in for the Kugou game SDK's user (vendor jar, not served by any registry). */
package com.kugou.game.sdk.api.common;

import java.io.Serializable;

public class User implements Serializable {
    private final String userName;
    private final String nickName;

    public User(String userName, String nickName) {
        this.userName = userName;
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }
}
