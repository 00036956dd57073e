/*
 * Stand-in for the Tencent MSDK (QQ / WeChat login), which no registry serves; only QQPLATID is
 * named in the project's code. Login lets in a user derived from the app's package on the platform
 * the player picks (QQ unless a test sets another), or answers a failed flag when a test sets
 * cancelLogin.
 */
package com.tencent.msdk;

import android.app.Activity;
import android.content.Intent;

public class WeGame {
    public static final int QQPLATID = 1;
    public static final int WXPLATID = 2;
    /** The platform the player picks on the login screen; tests may set WXPLATID. */
    public static int platform = QQPLATID;
    /** Tests may set this so the login screen is cancelled. */
    public static boolean cancelLogin = false;

    private static final WeGame INSTANCE = new WeGame();

    public interface LoginListener {
        void onLogin(int flag, int platform, String openId, String accessToken, String payToken, String pf,
                String pfKey);
    }

    public static WeGame getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
    }

    public void login(Activity activity, LoginListener listener) {
        if (cancelLogin) {
            listener.onLogin(-1, platform, null, null, null, null, null);
            return;
        }
        String openId = "qq" + Math.abs((activity.getPackageName() + platform).hashCode());
        listener.onLogin(0, platform, openId, "at_" + openId, platform == QQPLATID ? "pt_" + openId : null,
                "standin", "pfkey_" + openId);
    }

    public void onNewIntent(Intent intent) {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
