/*
 * Stand-in for the zhangyue channel SDK's entry (vendor jar, not served by any registry; the
 * project's files do not show its name, so this one is plain). Only the members ZhangyueChannel
 * calls. Login authorises a user derived from the app id and the app's package, with a session;
 * pay answers an error (unpaid).
 */
package com.zhangyue.sdk;

import android.app.Activity;
import android.content.Intent;

import com.zhangyue.iReader.account.IAccountProviderListener;
import com.zhangyue.pay.PayListener;

public class ZhangyueSdk {

    private static String appId = "";

    public static void init(Activity activity, String id, String appKey) {
        appId = id;
    }

    public static void login(Activity activity, boolean relogin, IAccountProviderListener listener) {
        String uid = "zy" + Math.abs((appId + activity.getPackageName()).hashCode());
        listener.onResult(true, uid, "session" + uid);
    }

    public static void pay(Activity activity, String orderId, int amount, String productName, PayListener listener) {
        listener.onPayError(-1, "unpaid");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
