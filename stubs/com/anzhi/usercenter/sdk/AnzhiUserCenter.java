/*
 * Stand-in for the Anzhi user centre SDK, a vendor jar no registry serves: only the members
 * AnzhiSdkAdapter and its callbacks call. Results go to the AnzhiCallback as JSON by callback_key:
 * login lets the user in (key_login, code 200, uid derived from the app key and a login count);
 * pay answers unpaid (key_pay, code 0).
 */
package com.anzhi.usercenter.sdk;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.anzhi.usercenter.sdk.inter.AnzhiCallback;
import com.anzhi.usercenter.sdk.inter.InitSDKCallback;
import com.anzhi.usercenter.sdk.inter.KeybackCall;
import com.anzhi.usercenter.sdk.item.CPInfo;

public class AnzhiUserCenter {
    private static final AnzhiUserCenter INSTANCE = new AnzhiUserCenter();
    private CPInfo cpInfo;
    private AnzhiCallback callback;
    private int logins;

    public static AnzhiUserCenter getInstance() {
        return INSTANCE;
    }

    public void azinitSDK(Activity activity, CPInfo info, InitSDKCallback initCallback) {
        cpInfo = info;
        initCallback.ininSdkCallcack();
    }

    public void setCallback(AnzhiCallback anzhiCallback) {
        callback = anzhiCallback;
    }

    public void setOpendTestLog(boolean open) { }

    public void setKeybackCall(KeybackCall keybackCall) { }

    public void setActivityOrientation(int orientation) { }

    public void login(Activity activity, boolean autoLogin) {
        logins++;
        send(new String[] {"callback_key", "key_login", "code", "200", "code_desc", "ok",
                "uid", "az" + cpInfo.getAppKey() + "_" + logins, "login_name", "player" + logins});
    }

    public void logout(Activity activity) { }

    public void pay(Activity activity, int type, float price, String desc, String orderId) {
        send(new String[] {"callback_key", "key_pay", "code", "0", "desc", "cancelled", "order_id", orderId});
    }

    public void showFloaticon() { }

    public void dismissFloaticon() { }

    public void viewUserInfo(Activity activity) { }

    public void gameOver(Activity activity) { }

    private void send(String[] pairs) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                json.put(pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callback.onCallback(cpInfo, json.toString());
    }
}
