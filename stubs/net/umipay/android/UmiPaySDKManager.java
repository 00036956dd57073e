/*
 * Stand-in for the Umipay SDK entry, which no registry serves. Init succeeds and keeps the
 * listeners; login lets in a user derived from the app id; payments answer unpaid (1) unless a
 * test sets paid (2); logout succeeds.
 */
package net.umipay.android;

import android.app.Activity;

import net.umipay.android.interfaces.AccountCallbackListener;
import net.umipay.android.interfaces.InitCallbackListener;
import net.umipay.android.interfaces.PayCallbackListener;

public class UmiPaySDKManager {
    /** Login status: 0 logged in; tests may set another (e.g. 1, cancelled). */
    public static int loginStatus = 0;
    /** Set only from test code: the payment then answers 2 (paid). */
    public static boolean paid = false;

    private static GameParamInfo params;
    private static AccountCallbackListener accountListener;
    private static PayCallbackListener payListener;

    public static void initSDK(Activity activity, GameParamInfo info, InitCallbackListener initListener,
            AccountCallbackListener account, PayCallbackListener pay) {
        params = info;
        accountListener = account;
        payListener = pay;
        initListener.onSdkInitFinished(0, "");
    }

    public static void showLoginView(Activity activity) {
        accountListener.onLogin(loginStatus, loginStatus == 0 ? new GameUserInfo("umi" + Math.abs(params.appId.hashCode())) : null);
    }

    public static void showChangeAccountView(Activity activity, String tag) {
        showLoginView(activity);
    }

    public static void showAccountManageView(Activity activity) {
    }

    public static void logoutAccount(Activity activity, String tag) {
        accountListener.onLogout(0, tag);
    }

    public static void showPayView(Activity activity, UmiPaymentInfo info) {
        payListener.onPay(paid ? 2 : 1);
    }

    public static void setGameRolerInfo(Activity activity, GameRolerInfo info) {
    }
}
