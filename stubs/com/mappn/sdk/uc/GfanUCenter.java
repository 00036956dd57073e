/*
 * Stand-in for the Gfan (mappn) user centre (vendor jar, not served by any registry). Only the
 * member the project calls: login lets in a user derived from the app's package.
 */
package com.mappn.sdk.uc;

import android.app.Activity;

public class GfanUCenter {

    public static void login(Activity activity, GfanUCCallback callback) {
        long uid = Math.abs(activity.getPackageName().hashCode());
        callback.onSuccess(new User(uid, "gfan" + uid), 0);
    }
}
