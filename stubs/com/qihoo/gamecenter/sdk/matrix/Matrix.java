/*
 * Stand-in for the 360 game centre SDK entry (com.qihoo.gamecenter.sdk), which is not available
 * here. It reads the intent's function_code: login (257) and switch account (258) let a user in at
 * once, answering {"errno":0,"data":{"access_token"}} with a token derived from the package and
 * the code; pay (1025) is never made and answers error_code 1 (unpaid); the exit screen (2050)
 * answers choice 2 (leave); the anti-addiction query (2052) answers status 2 (adult) for the user
 * asked about. Other calls get no answer.
 */
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

public class Matrix {

    public static void init(Activity activity) {
    }

    public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
        invokeActivity(context, intent, callback);
    }

    public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
        int code = intent.getIntExtra("function_code", 0);
        if (code == 257 || code == 258) {
            String token = "qh" + Integer.toHexString((context.getPackageName() + "|" + code).hashCode());
            callback.onFinished("{\"errno\":0,\"data\":{\"access_token\":\"" + token + "\",\"expires_in\":3600}}");
        } else if (code == 1025) {
            callback.onFinished("{\"error_code\":1,\"error_msg\":\"未支付\"}");
        } else if (code == 2052) {
            String uid = intent.getStringExtra("qihoo_user_id");
            callback.onFinished("{\"error_code\":0,\"content\":{\"ret\":[{\"qid\":\"" + uid + "\",\"status\":2}]}}");
        } else if (code == 2050) {
            callback.onFinished("{\"which\":2,\"label\":\"exit\"}");
        }
    }

    public static void destroy(Context context) {
    }
}
