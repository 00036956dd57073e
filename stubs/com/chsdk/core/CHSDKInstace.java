/*
 * Stand-in for CHSDK (vendor jar, not served by any registry). The login panel lets the player in
 * with an id derived from the app; the pay panel reports nothing (not paid) unless a test sets
 * paid; reports answer success.
 */
package com.chsdk.core;

import android.app.Activity;

import com.chsdk.callback.HttpDataCallBack;
import com.chsdk.callback.UserLoginCallBack;
import com.chsdk.callback.UserPayCallBack;
import com.chsdk.entity.PayOrderEntity;

public class CHSDKInstace {
    /** Tests set this to have CH_PayActionPanel answer paid. */
    public static boolean paid = false;
    private static String packageName = "";

    public static void CH_SDKInit(Activity activity) {
        packageName = activity.getPackageName();
    }

    public static void CH_UserRegLoginPanel(UserLoginCallBack callBack, boolean autoLogin) {
        callBack.Success(Math.abs((long) packageName.hashCode()), "token-" + packageName);
    }

    public static void CH_PayActionPanel(String orderId, String serverId, int total, int rate, String productName,
            UserPayCallBack callBack) {
        if (paid) {
            callBack.PaySuccess(new PayOrderEntity());
        }
    }

    public static void CH_UserLogout() {
    }

    public static void CH_UserUpLevel(String serverId, String roleName, int level, HttpDataCallBack callBack) {
        callBack.HttpSuccess("ok");
    }

    public static void CH_EnterGame(String serverId, String serverName, String roleId, String roleName,
            HttpDataCallBack callBack) {
        callBack.HttpSuccess("ok");
    }
}
