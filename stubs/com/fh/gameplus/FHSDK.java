/*
 * Stand-in for the FH game SDK (vendor jar, not served by any registry). Only the members the
 * project calls. Init and logout answer 0; login answers 0 with a user id and ticket derived from
 * the app id and the app's package; pay answers -1 (unpaid).
 */
package com.fh.gameplus;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class FHSDK {

    public interface Callback {
        void callback(int state, String message, Map<String, String> extend);
    }

    private static final FHSDK INSTANCE = new FHSDK();
    private String appId = "";

    public static FHSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Activity activity, String appId, Callback callback) {
        this.appId = appId;
        callback.callback(0, "ok", new HashMap<String, String>());
    }

    public void login(Activity activity, boolean portrait, Callback callback) {
        Map<String, String> extend = new HashMap<String, String>();
        String userId = "fh" + Math.abs((appId + activity.getPackageName()).hashCode());
        extend.put("userid", userId);
        extend.put("ticket", "ticket_" + userId);
        callback.callback(0, "ok", extend);
    }

    public void logout(Activity activity, Callback callback) {
        callback.callback(0, "ok", new HashMap<String, String>());
    }

    public void pay(Activity activity, String orderId, String serverId, String productId, String appId,
            Callback callback) {
        callback.callback(-1, "cancel", new HashMap<String, String>());
    }

    public void destroy(Activity activity) {
    }
}
