/*
 * Stand-in for the ewan channel SDK's SuperPlatform (vendor jar, not served by any registry). Only
 * the members the project calls. Init succeeds; login lets in a user derived from the app id and
 * the app's package; pay answers cancelled (unpaid); the exit prompt answers onGameExit.
 */
package cn.ewan.supersdk.open;

import android.app.Activity;
import android.content.Intent;

public class SuperPlatform {

    private static final SuperPlatform INSTANCE = new SuperPlatform();
    private String appId = "";

    public static SuperPlatform getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String id, String signKey, SuperInitListener listener) {
        appId = id;
        listener.onSuccess();
    }

    public void login(Activity activity, SuperLoginListener listener) {
        String openId = "ew" + Math.abs((appId + activity.getPackageName()).hashCode());
        listener.onLoginSuccess(new SuperLogin(openId, "player_" + openId));
    }

    public void pay(Activity activity, int amount, String productName, String orderId, String ext,
            SuperPayListener listener) {
        listener.onCancel();
    }

    public void logout(Activity activity, SuperLogoutListener listener) {
        listener.onGameExit();
    }

    public void exit(Activity activity) {
    }

    public void submitRoleData(Activity activity, String serverId, String roleId, String roleName, String roleLevel) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }
}
