/*
 * Stand-in for the Unicom pay SDK's UniPay. pay answers the handler with arg1 2 (failed), or 1
 * (paid) when a test sets paid.
 */
package com.teltavik.unipay_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.teltavik.beans.GameBaseBean;
import com.teltavik.beans.PayValueBean;

public class UniPay {

    public enum payType {
        SMS
    }

    /** Set only by tests. */
    public static boolean paid;

    private static UniPay instance;

    public static UniPay getInstance() {
        if (instance == null)
            instance = new UniPay();
        return instance;
    }

    public void pay(Context context, GameBaseBean game, PayValueBean value, payType type, Handler handler) {
        Message msg = handler.obtainMessage();
        msg.arg1 = paid ? 1 : 2;
        msg.sendToTarget();
    }
}
