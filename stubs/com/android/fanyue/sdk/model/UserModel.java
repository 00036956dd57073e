/* Stand-in for the 65 SDK's logged-in user (vendor jar, not served by any registry). */
package com.android.fanyue.sdk.model;

public class UserModel {
    private final String uid;

    public UserModel(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
