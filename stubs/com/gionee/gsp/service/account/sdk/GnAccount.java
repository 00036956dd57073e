/*
 * Stand-in for the Gionee (jinli) account SDK (com.gionee.gsp.service.account.sdk), which is not
 * available here. Sign-in lets a user in at once: onComplete gets {pid, u, as, tn, na} with a user
 * id derived from the app key given to init and the package.
 */
package com.gionee.gsp.service.account.sdk;

import android.app.Activity;
import android.content.Context;

import com.gionee.gsp.service.account.sdk.listener.IGnUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class GnAccount {
    private static GnAccount instance;
    private final String packageName;
    private String appKey = "";

    private GnAccount(Context context) {
        packageName = context.getPackageName();
    }

    public static synchronized GnAccount getInstance(Context context) {
        if (instance == null) {
            instance = new GnAccount(context);
        }
        return instance;
    }

    public void init(String appKey) {
        this.appKey = appKey;
    }

    public void login(Activity activity, IGnUiListener listener) {
        String u = "gn" + Integer.toHexString((appKey + "|" + packageName).hashCode());
        try {
            listener.onComplete(new JSONObject().put("pid", "p" + u).put("u", u).put("as", "as" + u)
                    .put("tn", "tn" + u).put("na", "player_" + u));
        } catch (JSONException e) {
            listener.onError(e);
        }
    }
}
