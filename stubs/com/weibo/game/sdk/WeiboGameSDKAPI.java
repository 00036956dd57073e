/*
 * Stand-in for the sina (weibo game) SDK's entry (vendor jar, not served by any registry). Only
 * the members the project calls. Login answers 1 with a user derived from the app's package; pay
 * answers 2 (not paid); exit answers 1 (leave the game).
 */
package com.weibo.game.sdk;

import android.app.Activity;

import com.weibo.game.sdk.callback.SinaGameCallBack;
import com.weibo.game.sdk.callback.SinaUser;

public class WeiboGameSDKAPI {

    public static void init(Activity activity) {
    }

    public static void login(Activity activity, SinaGameCallBack callBack) {
        String id = "wb" + Math.abs(activity.getPackageName().hashCode());
        callBack.onResult(1, new SinaUser(id, "player_" + id));
    }

    public static void logout(Activity activity) {
    }

    public static void exit(Activity activity, SinaGameCallBack callBack) {
        callBack.onResult(1, null);
    }

    public static void pay(Activity activity, int amount, String name, String desc, String ext,
            SinaGameCallBack callBack) {
        callBack.onResult(2, null);
    }
}
