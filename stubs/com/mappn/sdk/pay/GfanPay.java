/*
 * Stand-in for the Gfan (mappn) pay entry (vendor jar, not served by any registry). Only the
 * members the project calls: pay answers an error (unpaid).
 */
package com.mappn.sdk.pay;

import android.content.Context;

import com.mappn.sdk.pay.model.Order;

public class GfanPay {

    public static GfanPay getInstance(Context context) {
        return new GfanPay();
    }

    public void pay(Order order, GfanPayCallback callback) {
        callback.onError(null);
    }
}
