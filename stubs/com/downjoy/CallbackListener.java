/*
 * Stand-in for the result listener of the Downjoy (dangle) SDK, which is not available here.
 */
package com.downjoy;

import android.os.Bundle;

public class CallbackListener {
    public void onLoginSuccess(Bundle extra) {
    }

    public void onLoginError(DownjoyError error) {
    }

    public void onSwitchAccountAndRestart() {
    }

    public void onPaymentSuccess(String orderId) {
    }

    public void onPaymentError(DownjoyError error, String orderId) {
    }

    public void onLogoutSuccess() {
    }

    public void onLogoutError(DownjoyError error) {
    }

    public void onError(Error error) {
    }
}
