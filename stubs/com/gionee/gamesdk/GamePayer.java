/*
 * Stand-in for the Gionee (jinli) game pay SDK (com.gionee.gamesdk), which is not available here.
 * A payment is never made, so pay answers cancelled (unpaid).
 */
package com.gionee.gamesdk;

import android.app.Activity;

public class GamePayer {

    public GamePayer(Activity activity) {
    }

    public void pay(String orderId, String productName, int amountInFen, GamePayCallback callback) {
        callback.onPayCancel();
    }

    public abstract class GamePayCallback {
        public abstract void onPayCancel();

        public abstract void onPayFail(String msg);

        public abstract void onPaySuccess();
    }
}
