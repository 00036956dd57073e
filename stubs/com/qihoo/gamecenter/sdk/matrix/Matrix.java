/*
 * Stand-in for the 360 game SDK's Matrix (vendor jar, not served by any registry). Only the members
 * the project calls. Login (function_code 257) answers an access token derived from the app's
 * package; the exit screen (2050) answers choice 2 (leave); other functions answer nothing.
 */
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

public class Matrix {

    public static void init(Activity activity) {
    }

    public static void execute(Activity activity, Intent intent, IDispatcherCallback callback) {
        if (intent.getIntExtra("function_code", 0) == 257) {
            String token = "at" + Math.abs(activity.getPackageName().hashCode());
            callback.onFinished("{\"errno\":0,\"data\":{\"access_token\":\"" + token + "\"}}");
        }
    }

    public static void invokeActivity(Activity activity, Intent intent, IDispatcherCallback callback) {
        if (intent.getIntExtra("function_code", 0) == 2050) {
            callback.onFinished("{\"which\":2,\"label\":\"exit\"}");
        }
    }

    public static void destroy(Activity activity) {
    }
}
