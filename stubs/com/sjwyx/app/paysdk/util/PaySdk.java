/*
 * Stand-in for the syzj PaySdk (com.sjwyx.app.paysdk), a vendor jar no registry serves: only the
 * members SyzjSdkAdapter and its listeners call. Login lets the user in (onSucc with "mid" derived
 * from the app's package and a login count, "account"); pay answers unpaid (onFail).
 */
package com.sjwyx.app.paysdk.util;

import android.content.Context;
import android.os.Bundle;

import com.sjwyx.app.paysdk.domain.OrderInfo;
import com.sjwyx.app.paysdk.domain.SdkInfo;
import com.sjwyx.app.paysdk.event.CallbackListener;

public class PaySdk {
    private static PaySdk instance;
    private final Context context;
    private int logins;

    private PaySdk(Context context) {
        this.context = context;
    }

    public static PaySdk getInstance(Context context) {
        if (instance == null) {
            instance = new PaySdk(context.getApplicationContext());
        }
        return instance;
    }

    public void init() { }

    public void login(CallbackListener listener) {
        logins++;
        Bundle bundle = new Bundle();
        bundle.putLong("mid", Math.abs((long) context.getPackageName().hashCode()) * 100 + logins);
        bundle.putString("account", "player" + logins);
        listener.onSucc(bundle);
    }

    public void pay(OrderInfo order, CallbackListener listener) {
        listener.onFail(new Bundle());
    }

    public SdkInfo getSdkInfo() {
        return new SdkInfo();
    }

    public void resume() { }

    public void pause() { }

    public void destroy() { }
}
