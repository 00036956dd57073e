/* Stand-in for CHSDK's login callback (vendor jar, not served by any registry). */
package com.chsdk.callback;

public abstract class UserLoginCallBack {
    public abstract void Canel();

    public abstract void Fail(String reason);

    public abstract void Success(long userId, String token);
}
