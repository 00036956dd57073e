/*
 * Stand-in for the Zengame platform SDK entry (its name is not in the project's code; the
 * project's files only keep its listener types). Init refuses a missing app id; login and account
 * switch answer a session for a user derived from the app id (or an error when a test sets
 * cancelLogin); payments answer an error (unpaid) unless a test sets paid.
 */
package com.zengame.platform;

import android.app.Activity;
import android.content.Intent;

import com.zengame.platform.common.RequestListener;
import com.zengame.platform.exception.ZenException;

public class ZenGamePlatform {
    /** Tests may set this so the login screen is cancelled. */
    public static boolean cancelLogin = false;
    /** Set only from test code: payments then complete. */
    public static boolean paid = false;

    private static final ZenGamePlatform INSTANCE = new ZenGamePlatform();
    private String appId;
    private int logins;

    public static ZenGamePlatform getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String appId, RequestListener listener) {
        this.appId = appId;
        if (appId == null || appId.length() == 0) {
            listener.onError(new ZenException("appId is missing"));
        } else {
            listener.onComplete("{\"code\":0}");
        }
    }

    public void login(Activity activity, RequestListener listener) {
        if (cancelLogin) {
            listener.onError(new ZenException("login cancelled"));
            return;
        }
        String user = "zen" + Math.abs((appId + logins++).hashCode());
        listener.onComplete("{\"sessionToken\":\"" + user + "\",\"userName\":\"player_" + user + "\"}");
    }

    public void switchAccount(Activity activity, RequestListener listener) {
        login(activity, listener);
    }

    public void pay(Activity activity, String orderId, int amount, String productName, RequestListener listener) {
        if (paid) {
            listener.onComplete("{\"orderId\":\"" + orderId + "\"}");
        } else {
            listener.onError(new ZenException("pay cancelled"));
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onStop(Activity activity) {
    }

    public void onWindowFocusChanged(Activity activity) {
    }
}
