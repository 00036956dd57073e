/*
 * Stand-in for the Yayawan SDK entry, which no registry serves. Login lets in a user derived from
 * the app's package (or cancels when a test says so), payments answer cancelled unless a test sets
 * paid, the update check finds nothing, and the start animation finishes at once.
 */
package com.yayawan.sdk.main;

import android.app.Activity;

import com.yayawan.sdk.callback.YayaWanPaymentCallback;
import com.yayawan.sdk.callback.YayaWanUpdateCallback;
import com.yayawan.sdk.callback.YayaWanUserCallback;
import com.yayawan.sdk.callback.YayawanStartAnimationCallback;
import com.yayawan.sdk.domain.Order;
import com.yayawan.sdk.domain.User;

public class YayaWan {
    /** Tests may set this so the login screen is cancelled. */
    public static boolean cancelLogin = false;
    /** Set only from test code: the payment then succeeds. */
    public static boolean paid = false;

    public static void login(Activity activity, YayaWanUserCallback callback) {
        if (cancelLogin) {
            callback.onCancel();
            return;
        }
        User user = new User();
        user.uid = Math.abs((long) activity.getPackageName().hashCode());
        callback.onSuccess(user, 0);
    }

    public static void payment(Activity activity, Order order, YayaWanPaymentCallback callback) {
        if (paid) {
            callback.onSuccess(new User(), order, 0);
        } else {
            callback.onCancel();
        }
    }

    public static void update(Activity activity, YayaWanUpdateCallback callback) {
        callback.onCancel();
    }

    public static void animation(Activity activity, YayawanStartAnimationCallback callback) {
        callback.onSuccess();
    }

    public static void init(Activity activity) {
    }

    public static void stop(Activity activity) {
    }

    public static void accountManager(Activity activity) {
    }
}
