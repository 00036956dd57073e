/*
 * Stand-in for the Fanyue game SDK's manager (vendor jar, not served by any registry). Only the
 * members the project calls. Login posts a LoginCallbackInfo (result 0, a user derived from the
 * app's package) to the given handler; the pay view posts a PayCallbackInfo with status -1
 * (unpaid). The other calls do nothing.
 */
package com.fanyue.fygamesdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

public class FanyueManager {

    private final String packageName;

    private FanyueManager(Context context) {
        packageName = context.getPackageName();
    }

    public static FanyueManager getInstance(Context context) {
        return new FanyueManager(context);
    }

    public void DWInstance(String appId, String appKey) {
    }

    public void showLoginView(Handler handler, short what) {
        LoginCallbackInfo info = new LoginCallbackInfo();
        info.resultCode = 0;
        info.userId = "fy" + Math.abs(packageName.hashCode());
        info.fyid = "fyid_" + info.userId;
        handler.obtainMessage(what, info).sendToTarget();
    }

    public void showPayView(int serverId, String serverName, String roleId, String roleName, int roleLevel,
            short what, Handler handler, int amount, boolean fixed, String extra) {
        PayCallbackInfo info = new PayCallbackInfo();
        info.statusCode = -1;
        handler.obtainMessage(what, info).sendToTarget();
    }

    public void addFloatView(Activity activity, int position, short alpha) {
    }

    public void removeFloatView() {
    }

    public void recycle() {
    }

    public void gameRoleCreate(int serverId, String serverName, String roleId, String roleName) {
    }

    public void gameRoleLogin(int serverId, String serverName, String roleId, String roleName, int roleLevel) {
    }
}
