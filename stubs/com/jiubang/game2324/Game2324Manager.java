/*
 * Stand-in for the 3G (game2324) SDK manager (com.jiubang.game2324), which is not available here.
 * Init answers 1 (success); login lets a user in at once (code 1) with an open id derived from the
 * app id and cp id; a recharge is never made, so it answers an empty reply (unpaid).
 */
package com.jiubang.game2324;

import android.app.Activity;

public class Game2324Manager {
    private static Game2324Manager instance;
    private String account = "";

    public static synchronized Game2324Manager getInstance() {
        if (instance == null) {
            instance = new Game2324Manager();
        }
        return instance;
    }

    public void Init(Activity activity, int appId, int cpId, InitCallBack callBack) {
        account = appId + "|" + cpId;
        callBack.callback(1);
    }

    public void Login(Activity activity, LoginCallBack callBack) {
        callBack.callback(1, "3g" + Integer.toHexString(account.hashCode()), "rt" + account.hashCode());
    }

    public void Recharge(Activity activity, int amount, RechargeCallBack callBack, String orderId) {
        callBack.callback("");
    }

    public void showFloatbar() {
    }

    public void hideFloatbar() {
    }

    public void ClearUserInfo() {
    }

    public void destroy() {
    }
}
