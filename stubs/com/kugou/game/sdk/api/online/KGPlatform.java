/*
 * Stand-in for the Kugou game SDK's platform (vendor jar, not served by any registry). login
 * raises event 1 with a user derived from the app; recharge shows nothing and reports nothing;
 * exit asks the exit listener to leave the game.
 */
package com.kugou.game.sdk.api.online;

import android.app.Activity;
import android.os.Bundle;

import com.kugou.game.sdk.api.common.DynamicParamsProvider;
import com.kugou.game.sdk.api.common.OnExitListener;
import com.kugou.game.sdk.api.common.OnPlatformEventListener;
import com.kugou.game.sdk.api.common.User;

public class KGPlatform {
    private static OnPlatformEventListener eventListener;
    private static User currentUser;

    public static void init(Activity activity, DynamicParamsProvider provider, OnPlatformEventListener listener) {
        eventListener = listener;
    }

    public static void login(Activity activity) {
        currentUser = new User("kg_" + activity.getPackageName(), "player_" + activity.getPackageName());
        Bundle extras = new Bundle();
        extras.putSerializable("extra_user", currentUser);
        eventListener.onEventOccur(1, extras);
    }

    public static void recharge(Activity activity) {
    }

    public static void exit(Activity activity, OnExitListener listener) {
        listener.exitGame();
    }

    public static void showWelcomeDialog(Activity activity) {
    }

    public static void sendEnterGameStatics(String name, int type) {
    }

    public static void notifyGameInfoChanged(String name, int type) {
    }

    public static User getCurrentUser() {
        return currentUser;
    }

    public static void release(boolean exit) {
        currentUser = null;
    }
}
