/*
 * Stand-in for the PPS platform (vendor jar, not served by any registry). Login and account change
 * answer state 1 with a user derived from the app id; payment answers state 1 (not paid).
 */
package com.pps.sdk.platform;

import android.app.Activity;

import com.pps.sdk.listener.PPSPlatformListener;
import com.pps.sdk.services.PPSUser;

public class PPSPlatform {
    private static final PPSPlatform INSTANCE = new PPSPlatform();
    private static String appId;
    private boolean login;

    public static void initPPSPlatform(Activity activity, String id) {
        appId = id;
    }

    public static PPSPlatform getInstance() {
        return INSTANCE;
    }

    public void ppsLogin(Activity activity, PPSPlatformListener listener) {
        PPSUser user = new PPSUser();
        user.uid = "pps" + appId;
        user.name = "player_" + appId;
        user.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        user.sign = "";
        login = true;
        listener.loginResult(1, user);
    }

    public void ppsChangeAccount(Activity activity, PPSPlatformListener listener) {
        ppsLogin(activity, listener);
    }

    public void ppsPayment(Activity activity, String roleId, String serverId, String extra, PPSPlatformListener listener) {
        listener.paymentResult(1);
    }

    public void initSlideBar(Activity activity) {
    }

    public boolean isLogin() {
        return login;
    }
}
