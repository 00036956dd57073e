/*
 * Stand-in for the jdkj SDK (vendor jar, not served by any registry). Loading finishes at once;
 * login answers a session id derived from the cp and app ids; pay answers payFail (not paid).
 */
package com.jdkj.jdsdk;

import android.app.Activity;

public class JDGame {
    public static void loadGame(Activity activity, LoadingListener listener) {
        listener.loadingFinsh();
    }

    public static void Login(String cpId, String appId, String appKey, Activity activity, LoginResultListener listener) {
        listener.loginSuccess("sid-" + cpId + "-" + appId);
    }

    public static void pay(String cpId, String appId, String appKey, String userId, String userName, String amount,
            String roleName, String appName, String extra, Activity activity, PayResultListener listener) {
        listener.payFail();
    }
}
