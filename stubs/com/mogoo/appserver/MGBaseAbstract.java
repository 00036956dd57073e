/*
 * Stand-in for the Mogoo SDK (com.mogoo), a vendor jar no registry serves: only the members
 * MogooAdapter and its listeners call. Init succeeds (200); login lets the user in with a mid
 * derived from the product id and a login count (kept in the "mogoo" preferences as mg_prefix_*);
 * payment answers unpaid (state "cancel").
 */
package com.mogoo.appserver;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.mogoo.common.PaymentTO;
import com.mogoo.listener.DialogListener;
import com.mogoo.listener.PaymentListener;
import com.mogoo.mg.Mogoo;

public abstract class MGBaseAbstract {
    private static int logins;
    private String productId;

    public static MGBaseAbstract getInstance(Class<?> type, Context context, String productId, String productKey) {
        MGBaseAbstract base = new Mogoo();
        base.productId = productId;
        return base;
    }

    public void mgInit(Activity activity, boolean landscape, MGCallbackListener listener) {
        listener.callback(200, "init ok");
    }

    public void mgLogin(Activity activity, DialogListener listener) {
        logins++;
        Bundle values = new Bundle();
        values.putString("mg_prefix_mid", "mg" + productId + "_" + logins);
        values.putString("mg_prefix_username", "player" + logins);
        values.putString("mg_prefix_gameid", productId);
        values.putString("mg_prefix_token", "token" + logins);
        activity.getSharedPreferences("mogoo", Context.MODE_PRIVATE).edit()
                .putString("mg_prefix_mid", values.getString("mg_prefix_mid"))
                .putString("mg_prefix_username", values.getString("mg_prefix_username"))
                .putString("mg_prefix_gameid", productId).commit();
        listener.onComplete(values);
    }

    public void mgPayment(Activity activity, PaymentTO payment, PaymentListener listener) {
        Bundle values = new Bundle();
        values.putString("state", "cancel");
        listener.onComplete(values);
    }

    public void mgDestroy(Activity activity) { }
}
