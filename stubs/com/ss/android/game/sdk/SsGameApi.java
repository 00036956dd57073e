/*
 * Stand-in for the jrtt channel SDK's SsGameApi (vendor jar, not served by any registry). Only the
 * members the project calls. Login answers a uid derived from the app id and the app's package;
 * pay answers -1 (not paid); logout succeeds.
 */
package com.ss.android.game.sdk;

import android.app.Activity;
import android.content.Intent;

import com.ss.android.login.sdk.LogoutCallback;
import com.ss.android.login.sdk.StatusCallback;
import com.ss.android.sdk.pay.PayRequestData;
import com.ss.android.sdk.pay.SSPayCallback;

public class SsGameApi {

    private static String appId = "";

    public static void init(Activity activity, String id, String publicKey, String privateKey) {
        appId = id;
    }

    public static void tryLogin(Activity activity, int type, StatusCallback callback) {
        callback.onSuccess("ok", Math.abs((long) (appId + activity.getPackageName()).hashCode()));
    }

    public static void tryPay(Activity activity, PayRequestData data, SSPayCallback callback) {
        callback.onPayResult(-1, "unpaid");
    }

    public static void tryLogout(LogoutCallback callback, boolean clear) {
        callback.onSuccess(true);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
