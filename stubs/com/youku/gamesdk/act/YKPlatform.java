/*
 * Stand-in for the Youku game SDK's platform calls (vendor jar, not served by any registry). Login
 * lets the player in with a session derived from the app; pay answers failed (not paid); quit
 * succeeds.
 */
package com.youku.gamesdk.act;

import android.app.Activity;
import android.content.Context;

import com.youku.gamesdk.data.Bean;
import com.youku.gamesdk.data.YKGameUser;
import com.youku.gamesdk.data.YKPayBean;

public class YKPlatform {
    public static void autoLogin(YKCallBack callBack, Activity activity) {
        String name = "yk_" + activity.getPackageName();
        callBack.onSuccess(new YKGameUser("session-" + name, name));
    }

    public static void logout(Context context) {
    }

    public static void quit(Activity activity, YKCallBack callBack) {
        callBack.onSuccess(new Bean());
    }

    public static void doPay(Activity activity, YKPayBean payBean, YKCallBack callBack) {
        callBack.onFailed("pay cancelled");
    }

    public static void startYKFloat(Activity activity, YKCallBackWithContext callBack) {
    }
}
