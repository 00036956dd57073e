/*
 * Stand-in for the AnFeng pay SDK (com.anfeng.pay), which is not available here. Login lets a user
 * in at once with an open id derived from the app id and key given to init; a payment is never
 * made, so pay answers cancelled (unpaid).
 */
package com.anfeng.pay;

import android.app.Activity;

public class AnFengPaySDK {
    private static AnFengPaySDK instance;
    private String account = "";
    private AnFengCallback callback;

    public static synchronized AnFengPaySDK getInstance() {
        if (instance == null) {
            instance = new AnFengPaySDK();
        }
        return instance;
    }

    public static void addFloatBall(Activity activity) {
    }

    public void init(Activity activity, String appId, String appKey, AnFengCallback callback) {
        this.account = appId + "|" + appKey;
        this.callback = callback;
    }

    public void login(Activity activity) {
        String openId = "af" + Integer.toHexString(account.hashCode());
        callback.onLoginSuccessCallback(openId, "player_" + openId, "tk" + openId);
    }

    public void pay(Activity activity, String orderId, float yuan, String productName, String extra) {
        callback.onPayCancelCallback();
    }
}
