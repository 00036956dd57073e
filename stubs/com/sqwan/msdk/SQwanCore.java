/*
 * Stand-in for the 37 channel SDK's SQwanCore (vendor jar, not served by any registry). Only the
 * members the project calls. Init succeeds; login and account change answer a token, gid and pid
 * derived from the app key and the app's package; pay answers a failure (unpaid); logout (the exit
 * prompt) succeeds.
 */
package com.sqwan.msdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sqwan.msdk.api.SQResultListener;

import java.util.HashMap;

public class SQwanCore {

    private static final SQwanCore INSTANCE = new SQwanCore();
    private String appKey = "";

    public static SQwanCore getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String key, SQResultListener listener) {
        appKey = key;
        listener.onSuccess(new Bundle());
    }

    public void setSwitchAccountListener(SQResultListener listener) {
    }

    public void login(Activity activity, SQResultListener listener) {
        listener.onSuccess(account(activity));
    }

    public void changeAccount(Activity activity, SQResultListener listener) {
        listener.onSuccess(account(activity));
    }

    public void logout(Activity activity, SQResultListener listener) {
        listener.onSuccess(new Bundle());
    }

    public void pay(Activity activity, String orderId, String productName, String desc, String serverId,
            String serverName, String ext, String roleId, String roleName, int roleLevel, float money, int rate,
            SQResultListener listener) {
        listener.onFailture(-1, "unpaid");
    }

    public void creatRole(Activity activity, String serverId) {
    }

    public void submitRoleInfo(HashMap<String, Object> info) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    private Bundle account(Activity activity) {
        String gid = "" + Math.abs((appKey + activity.getPackageName()).hashCode());
        Bundle bundle = new Bundle();
        bundle.putString("token", "tk" + gid);
        bundle.putString("gid", gid);
        bundle.putString("pid", "1");
        return bundle;
    }
}
