/*
 * Stand-in for the Lenovo game SDK (LenovoGameApi), a vendor jar no registry serves: only the
 * members LenovoSdkAdapter and its callbacks call. Auto-login lets the user in with a token derived
 * from the app id and a login count; pay answers unpaid (1003, cancelled); quit finishes at once.
 */
package com.lenovo.lsf.gamesdk;

import android.app.Activity;

public class LenovoGameApi {
    private static String appId;
    private static int logins;

    public interface IAuthResult {
        void onFinished(boolean authPass, String token);
    }

    public interface IQuitCallback {
        void onFinished(String result);
    }

    public interface IPayResult {
        void onPayResult(int resultCode, String waresId, String extrasParams);
    }

    public static class GamePayRequest {
        public void addParam(String key, Object value) { }
    }

    public static void doInit(Activity activity, String id) {
        appId = id;
    }

    public static void doAutoLogin(Activity activity, IAuthResult callback) {
        logins++;
        callback.onFinished(true, "lpsust_" + appId + "_" + logins);
    }

    public static void doQuit(Activity activity, IQuitCallback callback) {
        callback.onFinished("quit");
    }

    public static void doPay(Activity activity, String appKey, GamePayRequest request, IPayResult callback) {
        callback.onPayResult(1003, null, null);
    }
}
