/*
 * Stand-in for the Youle (xdwan) game SDK entry, which no registry serves. Init succeeds, login
 * lets in a user derived from the app's package, payments answer unpaid (code 14) unless a test
 * sets paid, and server info is accepted.
 */
package com.xdwan.gamesdk;

import android.app.Activity;
import android.content.Context;

import com.xdwan.gamesdk.bean.OrderInfo;
import com.xdwan.gamesdk.bean.PaymentInfo;
import com.xdwan.gamesdk.bean.SerInfo;
import com.xdwan.gamesdk.init.CheckPayCallBackListener;
import com.xdwan.gamesdk.init.ChooseSerCallBackListener;
import com.xdwan.gamesdk.init.InitCallBackListener;
import com.xdwan.gamesdk.init.LoginCallBackListener;
import com.xdwan.gamesdk.init.PayCallBackListener;

public class XDwanGameSdk {
    /** Login result code: 1 logged in; tests may set another code (e.g. 2, cancelled). */
    public static int loginCode = 1;
    /** Set only from test code: the payment then answers 13 (paid). */
    public static boolean paid = false;

    private static final XDwanGameSdk INSTANCE = new XDwanGameSdk();

    public static XDwanGameSdk getInstance(Context context) {
        return INSTANCE;
    }

    public void initSdk(Activity activity, byte orientation, InitCallBackListener listener) {
        listener.callback(1, "init");
    }

    public void showLogin(Activity activity, LoginCallBackListener listener) {
        listener.callback(loginCode, loginCode == 1 ? "xd" + Math.abs(activity.getPackageName().hashCode()) : null);
    }

    public void showPay(Activity activity, PaymentInfo info, PayCallBackListener listener) {
        OrderInfo order = new OrderInfo("xd" + System.nanoTime(), "", "standin");
        listener.callback(paid ? 13 : 14, order);
    }

    public void checkPaySuccess(Activity activity, String orderId, CheckPayCallBackListener listener) {
        listener.callback(paid ? 13 : 15);
    }

    public void passSerInfo(SerInfo info, ChooseSerCallBackListener listener) {
        listener.callback(0);
    }
}
