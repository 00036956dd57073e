/*
 * Stand-in for the iapppay pay SDK in its Coolpad build (vendor jar, not served by any registry).
 * Only the members the project calls. startPay answers a non-zero result (unpaid) with no sign.
 */
package com.iapppay.sdk.main;

import android.app.Activity;

import com.iapppay.interfaces.authentactor.AccountBean;
import com.iapppay.interfaces.callback.IPayResultCallback;

public class CoolPadPay {

    public static void init(Activity activity, int orientation, String appId) {
    }

    public static AccountBean buildAccount(Activity activity, String accessToken, String appId, String openId) {
        return new AccountBean();
    }

    public static void startPay(Activity activity, String transdata, AccountBean account,
            IPayResultCallback callback) {
        callback.onPayResult(2, null, "cancel");
    }
}
