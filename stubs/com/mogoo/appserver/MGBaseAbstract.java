/*
 * Stand-in for the Mogoo SDK's base (vendor jar, not served by any registry). Only the members the
 * project calls. Init answers 200; login saves and answers a mid derived from the app key and the
 * app's package; payment answers state "cancel" (unpaid); logout completes.
 */
package com.mogoo.appserver;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.mogoo.common.PaymentTO;
import com.mogoo.listener.DialogListener;
import com.mogoo.listener.PaymentListener;
import com.mogoo.listener.ServiceListener;

public abstract class MGBaseAbstract {

    private String appKey;

    public static MGBaseAbstract getInstance(Class<? extends MGBaseAbstract> type, Activity activity, String appId,
            String appKey) {
        try {
            MGBaseAbstract base = type.newInstance();
            base.appKey = appKey;
            return base;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void mgInit(Activity activity, boolean landscape, MGCallbackListener listener) {
        listener.callback(200, "ok");
    }

    public void mgLogin(Activity activity, DialogListener listener) {
        String mid = "mg" + Math.abs((appKey + activity.getPackageName()).hashCode());
        activity.getSharedPreferences("mogoo_sdk", Context.MODE_PRIVATE).edit().putString("mg_prefix_mid", mid)
                .putString("mg_prefix_username", "player_" + mid).commit();
        Bundle values = new Bundle();
        values.putString("mg_prefix_mid", mid);
        values.putString("mg_prefix_token", "token_" + mid);
        listener.onComplete(values);
    }

    public void mgPayment(Activity activity, PaymentTO payment, PaymentListener listener) {
        Bundle values = new Bundle();
        values.putString("state", "cancel");
        listener.onComplete(values);
    }

    public void mgSendCpSid(Activity activity, String mid, String sid) {
    }

    public void mgLogout(Activity activity, ServiceListener listener) {
        listener.onComplete(new Bundle());
    }

    public void mgDestroy(Activity activity) {
    }
}
