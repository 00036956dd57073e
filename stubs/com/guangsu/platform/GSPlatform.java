/*
 * Stand-in for the Guangsu platform SDK entry, which no registry serves. Login lets in a user
 * derived from the app id (code 1), or answers a code a test sets; logout succeeds; orders answer
 * unpaid (0) unless a test sets paid (1).
 */
package com.guangsu.platform;

import android.app.Activity;

import com.guangsu.platform.listener.OnLoginListener;
import com.guangsu.platform.listener.OnLogoutListener;
import com.guangsu.platform.listener.OnOrderListener;
import com.guangsu.platform.model.GSAppInfo;
import com.guangsu.platform.model.GSOrderInfo;
import com.guangsu.platform.model.GSUserInfo;

public class GSPlatform {
    /** Login result code: 1 logged in; tests may set 0 (failed) or 2 (cancelled). */
    public static int loginCode = 1;
    /** Set only from test code: orders then answer 1 (paid). */
    public static boolean paid = false;

    private static GSPlatform instance;
    private final String appId;

    private GSPlatform(String appId) {
        this.appId = appId;
    }

    public static void init(Activity activity, GSAppInfo info) {
        instance = new GSPlatform(info.appId);
    }

    public static GSPlatform getInstance() {
        return instance;
    }

    public void login(Activity activity, OnLoginListener listener) {
        String uid = "gs" + Math.abs(appId.hashCode());
        listener.loginCallback(loginCode, loginCode == 1 ? new GSUserInfo(uid, "player_" + uid) : null);
    }

    public void logout(Activity activity, OnLogoutListener listener) {
        listener.logoutCallback(1);
    }

    public void placeOrder(Activity activity, GSOrderInfo order, OnOrderListener listener) {
        listener.orderCallback(paid ? 1 : 0, order);
    }
}
