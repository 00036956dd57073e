/*
 * Stand-in for the Meizu game center SDK entry, which no registry serves (init and login are not
 * named in the project's code; payOnline is). Login lets in a user derived from the app id, with a
 * fresh session (or answers cancelled, code 2, when a test sets cancelLogin); payments answer
 * cancelled (2) unless a test sets paid (0).
 */
package com.meizu.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

public class MzGameCenterPlatform {
    /** Tests may set this so the login screen is cancelled. */
    public static boolean cancelLogin = false;
    /** Set only from test code: payments then answer 0 (paid). */
    public static boolean paid = false;

    private static String appId;

    public static void init(Context context, String id, String key) {
        appId = id;
    }

    public static void login(Activity activity, MzLoginListener listener) {
        if (cancelLogin) {
            listener.onLoginResult(2, null, "cancelled");
            return;
        }
        String uid = "mz" + Math.abs(String.valueOf(appId).hashCode());
        listener.onLoginResult(0, new MzAccountInfo(uid, "player_" + uid, "s" + System.nanoTime()), null);
    }

    public static void payOnline(Activity activity, MzBuyInfo info, MzPayListener listener) {
        listener.onPayResult(paid ? 0 : 2, info, paid ? null : "cancelled");
    }
}
