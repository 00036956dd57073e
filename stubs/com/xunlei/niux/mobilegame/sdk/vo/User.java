/* Stand-in for the Xunlei (niux) mobile game SDK, a vendor jar no registry serves: only the members XunleiSdkAdapter and XunleiLoginListener call. */
package com.xunlei.niux.mobilegame.sdk.vo;

public class User {
    private final String uid;
    private final String name;

    public User(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    public String getUid() { return uid; }

    public String getName() { return name; }
}
