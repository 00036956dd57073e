/*
 * Stand-in for the Baidu (duoku) game SDK, a vendor jar no registry serves: only the members
 * BaiduSdkAdapter and its Baidu* listeners call. Init succeeds (0); login lets the user in (0) with
 * a uid derived from the app id and a login count; pay answers unpaid (-30, cancelled).
 */
package com.baidu.gamesdk;

import android.app.Activity;

import com.baidu.platformsdk.PayOrderInfo;

public class BDGameSDK {
    private static String appId;
    private static String loginUid;
    private static int logins;

    public static void init(Activity activity, String id, String key, IResponse<Void> response) {
        appId = id;
        response.onResponse(0, "init ok", null);
    }

    public static void setSessionInvalidListener(IResponse<Void> response) { }

    public static void setSuspendWindowChangeAccountListener(IResponse<Void> response) { }

    public static void login(IResponse<Void> response) {
        logins++;
        loginUid = "bd" + appId + "_" + logins;
        response.onResponse(0, "login ok", null);
    }

    public static String getLoginUid() {
        return loginUid;
    }

    public static void logout() {
        loginUid = null;
    }

    public static void pay(PayOrderInfo info, IResponse<PayOrderInfo> response) {
        response.onResponse(-30, "cancelled", info);
    }

    public static void destroy() { }
}
