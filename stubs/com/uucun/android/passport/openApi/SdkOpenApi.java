/*
 * Stand-in for the Uucun passport SDK, which no registry serves. The passport screen logs in a
 * user derived from the app's package, or leaves the player logged out when a test sets
 * cancelLogin.
 */
package com.uucun.android.passport.openApi;

import android.app.Activity;
import android.content.Context;

public class SdkOpenApi {
    /** Tests may set this so the passport screen closes without a login. */
    public static boolean cancelLogin = false;

    private static String packageName;
    private static UserInfo user;

    public static void initSdk(Context context) {
        packageName = context.getPackageName();
    }

    public static void sdkStart() {
    }

    public static void openPassportSdk(Activity activity, SdkCallback callback) {
        String id = "uu" + Math.abs(packageName.hashCode());
        user = cancelLogin ? null : new UserInfo(id, "player_" + id);
        callback.onResult(user != null);
    }

    public static boolean isLogined() {
        return user != null;
    }

    public static UserInfo getUserInfo() {
        return user;
    }

    public static void showFloatButton(SdkCallback callback) {
    }

    public static void restoreFloatState() {
    }

    public static void hideFloatButton(boolean remove) {
    }
}
