/*
 * Stand-in for the Uucun (blocks) payment SDK, which no registry serves. A payment starts, ends and
 * answers an order error (unpaid) unless a test sets paid.
 */
package com.blocks.thirdpay;

import android.content.Context;

public class AppConnect {
    /** Set only from test code: payments then answer onOrderSuccess. */
    public static boolean paid = false;

    private static final AppConnect INSTANCE = new AppConnect();

    public static AppConnect getInstance(Context context) {
        return INSTANCE;
    }

    public void initSdk(String appId, String appKey) {
    }

    public void pay(String orderId, String key, String wareName, String amount, String notifyUrl, String payId,
            int rate, String zoneId, String gameName, int count, String waresId, String gameId, String extra,
            FeeCallBack callBack, String payPassId, String uid) {
        callBack.onStart();
        if (paid) {
            callBack.onOrderSuccess();
        } else {
            callBack.onOrderError(-1, "cancelled");
        }
        callBack.onEnd();
    }
}
