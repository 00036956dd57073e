/*
 * Stand-in for the Pada game SDK's manager (vendor jar, not served by any registry). Only the
 * members the project calls. Login lets in a role derived from the app id and the app's package;
 * pay fails (unpaid).
 */
package com.pada.gamesdk;

import android.app.Activity;

import com.pada.gamesdk.sdkinterface.ILoginCallbackListener;
import com.pada.gamesdk.sdkinterface.IPayCallbackListener;
import com.pada.padasf.sdk.entry.PadaOrderInfo;

public class PadaSDKManager {

    private static PadaSDKManager instance;
    private int appId;
    private String roleId;

    public static PadaSDKManager init(Activity activity) {
        instance = new PadaSDKManager();
        return instance;
    }

    public static PadaSDKManager getInstance() {
        return instance;
    }

    public void initialAppInfo(int appId, String appKey, short version) {
        this.appId = appId;
    }

    public void padaLogin(Activity activity, ILoginCallbackListener listener) {
        roleId = "pd" + Math.abs((appId + activity.getPackageName()).hashCode());
        listener.onPadaLoginSuccess();
    }

    public void padaPay(Activity activity, PadaOrderInfo orderInfo, IPayCallbackListener listener) {
        listener.onPadaPayFail(30001);
    }

    public String getLoginRoleId() {
        return roleId;
    }

    public String getLoginRoleName() {
        return roleId == null ? null : "role_" + roleId;
    }

    public String getLoginRoleToken() {
        return roleId == null ? null : "token_" + roleId;
    }
}
