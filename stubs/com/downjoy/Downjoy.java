/*
 * Stand-in for the Downjoy (dangle) SDK (com.downjoy), which is not available here. getInstance()
 * is null until the keyed getInstance has run. The login dialog lets a user in at once, with a mid
 * derived from the app id and key; a payment is never made, so pay answers an error (unpaid);
 * logout always succeeds.
 */
package com.downjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Downjoy {
    private static Downjoy instance;
    private final String account;

    private Downjoy(String account) {
        this.account = account;
    }

    public static Downjoy getInstance() {
        return instance;
    }

    public static Downjoy getInstance(Context context, String appId, String appKey, String productId, String chargeChannelId) {
        instance = new Downjoy(appId + "|" + appKey);
        return instance;
    }

    public void setInitLocation(int location) {
    }

    public void showDownjoyIconAfterLogined(boolean show) {
    }

    public void setRestartOnSwitchAccount(boolean restart) {
    }

    public void openLoginDialog(Activity activity, CallbackListener listener) {
        String mid = "dj" + Integer.toHexString(account.hashCode());
        Bundle extra = new Bundle();
        extra.putString("dj_mid", mid);
        extra.putString("dj_username", "player_" + mid);
        extra.putString("dj_token", "tk" + mid);
        listener.onLoginSuccess(extra);
    }

    public void openPaymentDialog(Activity activity, float money, String productName, String extInfo, CallbackListener listener) {
        listener.onPaymentError(new DownjoyError(-1, "未支付"), "");
    }

    public void logout(Context context, CallbackListener listener) {
        listener.onLogoutSuccess();
    }

    public void resume(Activity activity) {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
