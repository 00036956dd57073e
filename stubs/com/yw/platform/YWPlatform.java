/*
 * Stand-in for the Yaowan (yw) platform SDK entry, which no registry serves. Init succeeds; login,
 * account switch and quick registration let in a user derived from the app id (or answer a code
 * a test sets); coin payments answer unpaid (-1) unless a test sets paid (0).
 */
package com.yw.platform;

import android.app.Activity;
import android.content.Context;

import com.yw.platform.base.model.YWAppInfo;

public class YWPlatform {
    public static final int LOGOUT_TO_RESET_AUTO_LOGIN_CONFIG = 1;
    /** Login result code: 0 logged in; tests may set another (e.g. -1, cancelled). */
    public static int loginCode = 0;
    /** Set only from test code: payments then answer 0 (paid). */
    public static boolean paid = false;

    private static final YWPlatform INSTANCE = new YWPlatform();
    private String appId;
    private long uid;

    public static YWPlatform getInstance() {
        return INSTANCE;
    }

    public void ywInital(YWAppInfo info, YWCallBackListener.OnInitCompleteListener listener) {
        appId = info.appId;
        listener.onComplete(0, "");
    }

    public void ywSetScreenOrientation(int orientation) {
    }

    public void ywLogin(Activity activity, YWCallBackListener.OnLoginProcessListener listener) {
        if (loginCode == 0) {
            uid = Math.abs((long) appId.hashCode());
        }
        listener.finishLoginProcess(loginCode);
    }

    public void ywSwitchAccount(Activity activity, YWCallBackListener.OnSwitchAccountListener listener) {
        uid = uid + 1;
        listener.onSwitchAccount(0);
    }

    public void quickReg(Activity activity, YWCallBackListener.OnQuickRegProcessListener listener) {
        uid = Math.abs((long) (appId + "reg").hashCode());
        listener.finishRegProcess(0);
    }

    public boolean isLogined(Context context) {
        return uid != 0;
    }

    public long ywGetUid() {
        return uid;
    }

    public void ywPayForCoin(Activity activity, int rate, String productName, String orderId, int amount,
            String ext, String serverId, String a, String b, String c,
            YWCallBackListener.OnPayProcessListener listener) {
        listener.finishPayProcess(paid ? 0 : -1);
    }

    public void ywLogout(int mode, Activity activity) {
        uid = 0;
    }

    public void ywFloatMenuView(Activity activity) {
    }

    public void ywHideFloatMenuView(Activity activity) {
    }

    public void ywSubmitGameLog(Activity activity, String serverId, String serverName, String roleId,
            String roleName, String roleLevel, String ext, YWCallBackListener.onSubmitGameLogListener listener) {
        listener.finishStepProcess(0, "");
    }
}
