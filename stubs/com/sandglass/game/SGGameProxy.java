/*
 * Stand-in for the linyou channel SDK's SGGameProxy (vendor jar, not served by any registry).
 * Only the members the project calls. Init and server init succeed; login lets in a user derived
 * from the app's package; pay answers unpaid (cancelled); there is
 * no third-party exit view and no update.
 */
package com.sandglass.game;

import android.app.Activity;
import android.os.Bundle;

import com.sandglass.game.interf.SGCommonResult;
import com.sandglass.game.interf.SGExitCallbackInf;
import com.sandglass.game.interf.SGPayCallBackInf;
import com.sandglass.game.interf.SGRoleOptCallBackInf;
import com.sandglass.game.interf.SGUpdateCallBackInf;
import com.sandglass.game.interf.SGUserListenerInf;
import com.sandglass.game.model.SGGameConfig;
import com.sandglass.game.model.SGResult;
import com.sandglass.game.model.UpdateInfo;

import java.util.HashMap;

public class SGGameProxy {

    private static final SGGameProxy INSTANCE = new SGGameProxy();
    private SGUserListenerInf userListener;

    public static SGGameProxy instance() {
        return INSTANCE;
    }

    public void initWithConfig(Activity activity, SGGameConfig config, SGCommonResult result) {
        result.onComplete(new SGResult(true, ""), new Bundle());
    }

    public void setUserListener(Activity activity, SGUserListenerInf listener) {
        userListener = listener;
    }

    public void applicationInit(Activity activity) {
    }

    public void onCreate(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void login(Activity activity, Object extra) {
        String account = "sg" + Integer.toHexString(activity.getPackageName().hashCode());
        userListener.onLogin(new SGResult(true, account));
    }

    public void logout(Activity activity, Object extra) {
        userListener.onLogout(new SGResult(true, ""));
    }

    public void payFixed(Activity activity, String name, String id, int amount, int count, String ext,
            SGPayCallBackInf callBack) {
        callBack.onPay(new SGResult(false, "cancel"));
    }

    public void payUnFixed(Activity activity, String name, String id, int amount, int count, String ext,
            SGPayCallBackInf callBack) {
        callBack.onPay(new SGResult(false, "cancel"));
    }

    public void exit(Activity activity, SGExitCallbackInf callBack) {
        callBack.onNo3rdExiterProvide();
    }

    public boolean has3rdExitView(Activity activity) {
        return false;
    }

    public void checkVersionUpdate(Activity activity, SGUpdateCallBackInf callBack) {
        callBack.onResult(new UpdateInfo(false, null));
    }

    public void initServer(Activity activity, String serverId, SGCommonResult result) {
        result.onComplete(new SGResult(true, ""), new Bundle());
    }

    public void createRole(Activity activity, String roleId, String roleName, String zoneId,
            SGRoleOptCallBackInf callBack) {
        callBack.onCreate(new SGResult(true, ""));
    }

    public void upgradeRole(Activity activity, String roleId, String level, String roleName, String vip,
            SGRoleOptCallBackInf callBack) {
        callBack.onUpgrade(new SGResult(true, ""));
    }

    public void showFloatMenu(Activity activity) {
    }

    public void hideFloatMenu(Activity activity) {
    }

    public void submitExtendData(Activity activity, HashMap<String, Object> data) {
    }

    public void setUid(String uid) {
    }

    public void setUName(String name) {
    }
}
