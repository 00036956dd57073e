/*
 * Stand-in for the login callback of the 3G (game2324) SDK, which is not available here.
 */
package com.jiubang.game2324;

public abstract class LoginCallBack {
    public abstract void callback(int code, String openId, String refreshToken);
}
