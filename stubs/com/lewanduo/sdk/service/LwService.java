/*
 * Stand-in for the Lewan SDK's service (vendor jar, not served by any registry). Only the members
 * the project calls. Login succeeds with a user derived from the app id given at init and the
 * app's package; pay fails (unpaid); the role calls do nothing.
 */
package com.lewanduo.sdk.service;

import android.app.Activity;

import com.lewanduo.sdk.activity.ILewanPayCallBack;
import com.lewanduo.sdk.view.LoginView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

public class LwService {

    private static final LwService INSTANCE = new LwService();
    private String user = "";

    public static LwService getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, Map<String, String> params) {
        user = "lw" + Math.abs((params.get("app_id") + activity.getPackageName()).hashCode());
    }

    public void goToLogin(LoginView.LoginStateInfo listener) {
        try {
            JSONObject data = new JSONObject().put("code", "code_" + user).put("userId", user)
                    .put("userName", user).put("registTime", "2015-01-01 00:00:00")
                    .put("password", "pw_" + user).put("token", "token_" + user).put("channelId", "1");
            listener.onLoginSuccess(data.toString());
        } catch (JSONException e) {
            listener.onLoginFailed(e.getMessage());
        }
    }

    public void goToYBALPay(Map params, ILewanPayCallBack callBack) {
        callBack.onPayFail(new TreeMap(params));
    }

    public void goInServer(Map<String, String> params) {
    }

    public void userRoleInfo(Map<String, String> params) {
    }
}
