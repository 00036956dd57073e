/*
 * Stand-in for the Baina SDK's entry (vendor jar, not served by any registry). Only the members
 * the project calls. Login lets in a user number derived from the app's package; order answers
 * cancelled (unpaid).
 */
package com.baina.sdk;

import android.app.Activity;

public class BNSDK {

    private static final BNSDK INSTANCE = new BNSDK();

    public static BNSDK getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
    }

    public void setOrientation(int orientation) {
    }

    public void login(Activity activity, OnBNSDKListener listener) {
        int userNo = Math.abs(activity.getPackageName().hashCode() % 1000000) + 1;
        listener.OnLoginFinish(userNo, "", "token" + userNo);
    }

    public int order(Activity activity, String orderNo, String productName, int amount, String extra,
            String notifyUrl, OnBNSDKListener listener) {
        listener.OnOrderCancel(orderNo);
        return 0;
    }
}
