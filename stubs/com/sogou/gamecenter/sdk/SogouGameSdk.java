/*
 * Stand-in for the sogou channel SDK's platform entry (vendor jar, not served by any registry; the
 * project's files do not show its name, so this one is plain). Only the members SogouChannel
 * calls. Init succeeds; login and switch let in a user derived from the app id and the app's
 * package; pay answers failed (unpaid); exit completes at once.
 */
package com.sogou.gamecenter.sdk;

import android.app.Activity;

import com.sogou.gamecenter.sdk.bean.UserInfo;
import com.sogou.gamecenter.sdk.listener.InitCallbackListener;
import com.sogou.gamecenter.sdk.listener.LoginCallbackListener;
import com.sogou.gamecenter.sdk.listener.OnExitListener;
import com.sogou.gamecenter.sdk.listener.PayCallbackListener;
import com.sogou.gamecenter.sdk.listener.SwitchUserListener;

public class SogouGameSdk {

    private static String appId = "";

    public static void init(Activity activity, String gameId, String appKey, InitCallbackListener listener) {
        appId = gameId;
        listener.initSuccess();
    }

    public static void setSwitchUserListener(SwitchUserListener listener) {
    }

    public static void login(Activity activity, LoginCallbackListener listener) {
        listener.loginSuccess(0, user(activity));
    }

    public static void switchUser(Activity activity, SwitchUserListener listener) {
        listener.switchSuccess(0, user(activity));
    }

    public static void pay(Activity activity, String productName, int amount, String orderId, String appData,
            PayCallbackListener listener) {
        listener.payFail(-1, orderId, "unpaid");
    }

    public static void exit(OnExitListener listener) {
        listener.onCompleted();
    }

    private static UserInfo user(Activity activity) {
        return new UserInfo(Math.abs((appId + activity.getPackageName()).hashCode()));
    }
}
