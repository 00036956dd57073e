/*
 * Stand-in for the AnJuBao game SDK's API (vendor jar, not served by any registry). Only the
 * members the project calls. Init data, user data and exit succeed; the dy id (the user) is
 * derived from the app's package.
 */
package com.ajb.ajb_game_sdk_lib.api;

import android.app.Activity;
import android.content.Context;

import com.ajb.ajb_game_sdk_lib.model.GameInitData;
import com.ajb.ajb_game_sdk_lib.model.GameUserData;
import com.ajb.ajb_game_sdk_lib.net.NetMessage;

public class GameInterface {

    public interface GameInitDataCallback {
        void onFail(NetMessage message);

        void onSeccuss(GameInitData data);
    }

    public interface GameInitUserDataCallback {
        void onFail(NetMessage message);

        void onSeccuss(GameUserData data);
    }

    public interface GameExitCallback {
        void onFail(NetMessage message);

        void onSeccuss();
    }

    public static void initData(Activity activity, GameInitDataCallback callback) {
        callback.onSeccuss(new GameInitData());
    }

    public static void initUserData(Activity activity, GameInitUserDataCallback callback) {
        callback.onSeccuss(new GameUserData());
    }

    public static int getDyId(Context context) {
        return Math.abs(context.getPackageName().hashCode() % 1000000) + 1;
    }

    public static void exit(Activity activity, GameExitCallback callback) {
        callback.onSeccuss();
    }
}
