/*
 * Stand-in for the yl SDK (vendor jar, not served by any registry). Login answers state "success"
 * with a user name derived from the app; pay answers "1" (not paid) unless a test sets paid.
 */
package com.yx19196.utils;

import android.app.Activity;
import android.content.Intent;

import com.yx19196.bean.OrderInfoVo;
import com.yx19196.callback.ILoginDispatcherCallback;
import com.yx19196.callback.IPaymentCallback;
import com.yx19196.callback.IRegisterDispatcherCallback;

public class YLGameSDK {
    /** Tests set this to have performPay answer paid. */
    public static boolean paid = false;

    public static void login(Activity activity, ILoginDispatcherCallback loginCallback,
            IRegisterDispatcherCallback registerCallback) {
        Intent intent = new Intent();
        intent.putExtra("state", "success");
        intent.putExtra("userName", "yl_" + activity.getPackageName());
        intent.putExtra("token", "token-" + activity.getPackageName());
        loginCallback.onFinished(activity, intent);
    }

    public static void performPay(Activity activity, OrderInfoVo orderInfoVo, IPaymentCallback callback) {
        callback.onPaymentFinished(paid ? "0" : "1");
    }
}
