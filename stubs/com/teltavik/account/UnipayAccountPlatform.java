/*
 * Stand-in for the Unicom account sign-in API (com.teltavik.account): only the members
 * UnipayChannel and its listeners call. Init succeeds (0); login and switch let a user in whose id
 * is derived from the app id and a sign-in count; logout succeeds (0). Float icon, user centre and
 * exit do nothing else.
 */
package com.teltavik.account;

import android.app.Activity;

public class UnipayAccountPlatform {
    private static UnipayAccountPlatform instance;
    private final String appId;
    private int signIns;
    private UserInfo current;

    private UnipayAccountPlatform(String appId) {
        this.appId = appId;
    }

    public static void init(Activity activity, String appId, String appKey,
            AccountAPI.OnInitResultListener listener) throws AccountAPI.BusyException {
        instance = new UnipayAccountPlatform(appId);
        listener.onResult(0, "init ok");
    }

    public static UnipayAccountPlatform getInstance() {
        return instance;
    }

    private void signIn() {
        signIns++;
        current = new UserInfo("wo" + appId + "_" + signIns, "player" + signIns);
    }

    public void login(Activity activity, AccountAPI.OnLoginResultListener listener) throws AccountAPI.BusyException {
        signIn();
        listener.onLoginResult(0);
    }

    public void switchAccount(Activity activity, AccountAPI.OnSwitchAccountResultListener listener) {
        signIn();
        listener.onAccountSwitched();
    }

    public void logout(Activity activity, AccountAPI.OnLogoutResultListener listener) {
        current = null;
        listener.onLogoutResult(0, "logout ok");
    }

    public UserInfo getCurrentUserInfo() {
        return current;
    }

    public void setAccountStatusChangedListener(AccountAPI.OnAccountStatusChangedListener listener) { }

    public void enableFloaticon(boolean enable) { }

    public void enterUsercenter(Activity activity) { }

    public void exitSDK() {
        instance = null;
    }
}
