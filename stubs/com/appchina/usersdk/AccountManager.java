/*
 * Stand-in for the AppChina user SDK's account entry (vendor jar, not served by any registry).
 * Only the members the project calls. The splash ends at once; login lets in an account derived
 * from the app's package and passes the caller's activity as the login screen.
 */
package com.appchina.usersdk;

import android.app.Activity;

public class AccountManager {

    private static boolean loggedIn;

    public static void initSetting(Activity activity) {
    }

    public static void openYYHSplash(Activity activity, int orientation, long duration, SplashListener listener) {
        listener.onAnimOver();
    }

    public static void openYYHLoginActivity(Activity activity, int orientation, CallBackListener listener,
            boolean autoLogin) {
        Account account = new Account();
        account.userId = Math.abs(activity.getPackageName().hashCode());
        account.openName = "yyh" + account.userId;
        loggedIn = true;
        listener.onLoginSuccess(activity, account);
    }

    public static boolean isLogin(Activity activity) {
        return loggedIn;
    }
}
