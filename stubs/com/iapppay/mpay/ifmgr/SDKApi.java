/*
 * Stand-in for the iapppay SDK's entry (vendor jar, not served by any registry). Only the members
 * the project calls. Login lets in a user derived from the app id and the app's package; pay
 * answers cancelled (1003) unless a test sets paid, then 1001 with the signed order echoed back.
 */
package com.iapppay.mpay.ifmgr;

import android.app.Activity;

public class SDKApi {

    /** Set from test code only: pay answers paid. */
    public static boolean paid = false;

    private static String appId = "";

    public static void init(Activity activity, int screen, String id) {
        appId = id;
    }

    public static void loginUI(Activity activity, IAccountExCallback callback, boolean autoLogin) {
        long userId = Math.abs((long) (appId + activity.getPackageName()).hashCode());
        callback.onCallBack(0, "token" + userId, userId);
    }

    public static void startPay(Activity activity, String signedParams, IPayResultCallback callback) {
        if (paid) {
            callback.onPayResult(1001, signedParams, "paid");
        } else {
            callback.onPayResult(1003, null, "cancel");
        }
    }
}
