/* Stand-in for the Gfan (mappn) user (vendor jar). */
package com.mappn.sdk.uc;

public class User {
    private final long uid;
    private final String userName;

    public User(long uid, String userName) {
        this.uid = uid;
        this.userName = userName;
    }

    public long getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }
}
