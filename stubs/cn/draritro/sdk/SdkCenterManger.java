/*
 * Stand-in for the draritro account centre SDK (cn.draritro.sdk: sign-in, switch user, exit view,
 * charge view, float view), which is not available here. Sign-in lets a user in at once: the user
 * id is derived from the game id and from id given to init (a switch adds the switch count). It
 * keeps the signed-in uid in the default preference "3k_uid" and sends the broadcast
 * "cn.draritro.change.user" when the user changes. The charge view takes no payment (nothing is
 * paid, so no pay notice is sent). The exit view answers that the player chose to exit; release
 * signs the user out.
 */
package cn.draritro.sdk;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import cn.draritro.sdk.api.ExitCallBack;
import cn.draritro.sdk.api.LoginCallBack;
import cn.draritro.sdk.entry.KkkPayInfo;
import cn.draritro.sdk.entry.KkkinitInfo;

public class SdkCenterManger {
    private static SdkCenterManger instance;
    private KkkinitInfo initInfo = new KkkinitInfo();
    private String uid = "";
    private int switches;

    public static synchronized SdkCenterManger getInstance() {
        if (instance == null) {
            instance = new SdkCenterManger();
        }
        return instance;
    }

    public void init(Activity activity, KkkinitInfo info) {
        initInfo = info;
    }

    public String getUid() {
        return uid;
    }

    public void showloginView(Activity activity, LoginCallBack callBack) {
        signIn(activity, callBack, initInfo.getGameId() + "|" + initInfo.getFromId());
    }

    public void showReloginView(Activity activity, LoginCallBack callBack) {
        switches++;
        signIn(activity, callBack, initInfo.getGameId() + "|" + initInfo.getFromId() + "|" + switches);
        activity.sendBroadcast(new Intent("cn.draritro.change.user"));
    }

    private void signIn(Activity activity, LoginCallBack callBack, String account) {
        uid = "3k" + Integer.toHexString(account.hashCode());
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("3k_uid", uid).commit();
        callBack.callback(0, uid, "player_" + uid, initInfo.getGameId(), "");
    }

    public void showExitView(Activity activity, ExitCallBack callBack) {
        callBack.onFinish("退出游戏", 0);
    }

    public void showChargeView(Activity activity, KkkPayInfo payInfo) {
    }

    public void controlFlowView(Activity activity, boolean show) {
    }

    public void setDebuggable(boolean debuggable) {
    }

    public void DoRelease(Activity activity) {
        uid = "";
    }
}
