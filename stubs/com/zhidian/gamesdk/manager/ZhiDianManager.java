/*
 * Stand-in for the ZhiDian game SDK's entry (vendor jar, not served by any registry). Only the
 * members the project calls. Init succeeds; login lets in a user derived from the app's package;
 * exit and logout succeed; customPay opens nothing (nothing is paid).
 */
package com.zhidian.gamesdk.manager;

import android.app.Activity;

import com.zhidian.gamesdk.listener.ILogOutListener;
import com.zhidian.gamesdk.listener.ILoginListener;
import com.zhidian.gamesdk.listener.InitListener;

public class ZhiDianManager {

    public static void init(Activity activity, int orientation, InitListener initListener, ILoginListener loginListener) {
        initListener.initSuccess();
    }

    public static void showLogin(Activity activity, ILoginListener listener) {
        String userName = "zd" + Math.abs(activity.getPackageName().hashCode());
        listener.loginSuccess("token_" + userName, userName);
    }

    public static void customPay(Activity activity, int price, String orderId) {
    }

    public static void exit(Activity activity, ILogOutListener listener) {
        listener.logoutSuccess();
    }

    public static void logout(Activity activity, ILogOutListener listener) {
        listener.logoutSuccess();
    }

    public static void showFloadButton(Activity activity, Menu[] menus) {
    }

    public static void setCpArea(String area) {
    }
}
