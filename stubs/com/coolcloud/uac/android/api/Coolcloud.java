/*
 * Stand-in for the Coolpad account SDK's entry (vendor jar, not served by any registry). Only the
 * members the project calls. Sign-in answers an auth code derived from the app id and the app's
 * package, which the SDK backend exchanges for the openid.
 */
package com.coolcloud.uac.android.api;

import android.app.Activity;

import com.coolcloud.uac.android.api.auth.OAuth2;
import com.coolcloud.uac.android.api.gameassist.GameAssistApi;

public class Coolcloud {

    private final String appId;

    private Coolcloud(String appId) {
        this.appId = appId;
    }

    public static Coolcloud createInstance(Activity activity, String appId, Object options) {
        return new Coolcloud(appId);
    }

    public GameAssistApi getGameAssistApi(Activity activity) {
        return new GameAssistApi();
    }

    public void getAuthCode(Activity activity, String scope, Object options, OAuth2.OnAuthListener listener) {
        listener.onDone("code_" + appId + "_" + Math.abs(activity.getPackageName().hashCode()));
    }

    public void getAuthCodeBySwitchAccount(Activity activity, String scope, Object options,
            OAuth2.OnAuthListener listener) {
        getAuthCode(activity, scope, options, listener);
    }
}
