/*
 * Stand-in for the Keno SDK (com.bykernel.sdk), which is not available here. Init answers 0
 * (success); login lets a user in at once (code 0) with a user id derived from the app id and
 * channel given to init; logout clears the user and answers 0; a payment is never made, so pay
 * answers 1 (unpaid).
 */
package com.bykernel.sdk;

import android.app.Activity;

public class KenoSDKAPI {
    private static KenoSDKAPI instance;
    private String account = "";
    private String userId;

    public static synchronized KenoSDKAPI DefaultSDK() {
        if (instance == null) {
            instance = new KenoSDKAPI();
        }
        return instance;
    }

    public void initSDK(Activity activity, String appId, String channel, KNCallbackListener listener, int orientation) {
        account = appId + "|" + channel;
        listener.callback(0, "init ok");
    }

    public void login(Activity activity, KNCallbackListener listener) {
        userId = "kn" + Integer.toHexString(account.hashCode());
        listener.callback(0, "login ok");
    }

    public void loginout(KNCallbackListener listener) {
        userId = null;
        listener.callback(0, "logout ok");
    }

    public void pay(Activity activity, PaymentInfo info, KNCallbackListener listener) {
        listener.callback(1, "未支付");
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userId == null ? null : "player_" + userId;
    }
}
