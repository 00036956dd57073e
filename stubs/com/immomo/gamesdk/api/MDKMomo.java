/*
 * Stand-in for the Momo game SDK's entry (vendor jar, not served by any registry). Only the
 * members the project calls. Login (and login after authorization) lets in a user derived from
 * the registered app id and the app's package; logout forgets that user.
 */
package com.immomo.gamesdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

public class MDKMomo {

    private static final MDKMomo INSTANCE = new MDKMomo();
    /** The signed-in user's id, read by MDKInfo; null when nobody is signed in. */
    static String userId;
    private String appId = "";

    public static MDKMomo defaultMDKMomo() {
        return INSTANCE;
    }

    public void registerWithAppinfo(String appId, String homeUrl, String scheme, boolean debug,
            Application application) {
        this.appId = appId;
    }

    public void appBecomeActive() {
    }

    public void appBecomeBackgroud() {
    }

    public void logout() {
        userId = null;
    }

    public void setGameServer(GameServer server) {
    }

    public void login(LoginListener listener, Activity activity) {
        userId = "mm" + Math.abs((appId + activity.getPackageName()).hashCode());
        listener.onLoginSuccess(userId, "momo");
    }

    public void loginWithAuth(int requestCode, int resultCode, Intent data, LoginListener listener,
            Activity activity) {
        login(listener, activity);
    }
}
