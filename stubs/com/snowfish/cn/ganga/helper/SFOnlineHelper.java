/*
 * Stand-in for the SFOnline SDK helper (vendor jar, not served by any registry). Login lets the
 * player in with a channel id derived from the app ("{...}" as the SDK wraps it); pay and charge
 * answer failed (not paid); exit has no channel exit dialog (onNoExiterProvide).
 */
package com.snowfish.cn.ganga.helper;

import android.app.Activity;

public class SFOnlineHelper {
    private static SFOnlineLoginListener loginListener;

    public static void onCreate(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
        loginListener = listener;
    }

    public static void login(Activity activity, String customParams) {
        String id = Integer.toHexString(activity.getPackageName().hashCode());
        loginListener.onLoginSuccess(new SFOnlineUser("{" + id + "}", "sf_" + id), customParams);
    }

    public static void pay(Activity activity, int amount, String itemName, int count, String callBackInfo,
            String callBackUrl, SFOnlinePayResultListener listener) {
        listener.onFailed("not paid");
    }

    public static void charge(Activity activity, String itemName, int unitPrice, int count, String callBackInfo,
            String callBackUrl, SFOnlinePayResultListener listener) {
        listener.onFailed("not paid");
    }

    public static void exit(Activity activity, SFOnlineExitListener listener) {
        listener.onNoExiterProvide();
    }

    public static void setRoleData(Activity activity, String roleId, String roleName, String roleLevel,
            String zoneId, String zoneName) {
    }
}
