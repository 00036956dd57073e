/* Stand-in for the Uucun passport SDK's logged-in user. */
package com.uucun.android.passport.openApi;

public class UserInfo {
    public final String uuptid;
    public final String nickName;

    UserInfo(String uuptid, String nickName) {
        this.uuptid = uuptid;
        this.nickName = nickName;
    }
}
