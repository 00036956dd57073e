/*
 * Stand-in for the Jodo pay SDK's entry (vendor jar, not served by any registry). Only the members
 * the project calls. Init succeeds; login lets in a user derived from the app's package and keeps
 * the session; the pay view answers status 4 (not paid); role reports succeed.
 */
package com.jodo.paysdk;

import android.app.Activity;

import com.jodo.paysdk.interfaces.InitCallbackListener;
import com.jodo.paysdk.interfaces.LoginCallbackListener;
import com.jodo.paysdk.interfaces.OrderCallbackListener;
import com.jodo.paysdk.interfaces.RoleLoadedCallbackListener;
import com.jodo.paysdk.model.JodoPayInfo;

public class JodoPlaySDKManager {

    private static boolean loggedIn;

    public static void initSDK(Activity activity, InitCallbackListener listener) {
        listener.onSdkInitFinished(0, "ok");
    }

    public static boolean isLogin(Activity activity) {
        return loggedIn;
    }

    public static void showLoginView(Activity activity, LoginCallbackListener listener) {
        String userId = "jd" + Math.abs(activity.getPackageName().hashCode());
        loggedIn = true;
        listener.onLoginCallback(0, userId, "session_" + userId);
    }

    public static void showChangeAccountView(Activity activity, LoginCallbackListener listener) {
        showLoginView(activity, listener);
    }

    public static void showPayView(Activity activity, JodoPayInfo payInfo, OrderCallbackListener listener) {
        listener.onOrderCallback("", 4, "cancel");
    }

    public static void onRoleLoaded(Activity activity, String serverId, String serverName, String roleName,
            int roleLevel, RoleLoadedCallbackListener listener) {
        listener.onRoleLoadedFinished(0, "ok");
    }
}
