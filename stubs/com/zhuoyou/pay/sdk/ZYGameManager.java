/*
 * Stand-in for the Zhuoyou pay SDK (com.zhuoyou.pay.sdk), which is not available here. Init
 * succeeds; a payment is never made, so every pay answers fail (unpaid) unless a test sets paid.
 */
package com.zhuoyou.pay.sdk;

import android.app.Activity;

import com.zhuoyou.pay.sdk.entity.PayParams;
import com.zhuoyou.pay.sdk.listener.ZYInitListener;
import com.zhuoyou.pay.sdk.listener.ZYRechargeListener;

public class ZYGameManager {
    /** Set only by tests: pay answers success. */
    public static boolean paid;

    public static void init(Activity activity, ZYInitListener listener) {
        listener.iniSuccess();
    }

    public static void pay(PayParams params, Activity activity, ZYRechargeListener listener) {
        if (paid) {
            listener.success(params, "paid");
        } else {
            listener.fail(params, "unpaid");
        }
    }
}
