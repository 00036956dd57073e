/*
 * Stand-in for the xmwan SDK's entry points (vendor jar, not served by any registry). Login answers
 * code 0 with an authorization code derived from the app; pay answers 99 (cancelled).
 */
package com.xmwsdk.control;

import android.app.Activity;

import com.xmwsdk.inface.XmwIDispatcherCallback;
import com.xmwsdk.model.PayInfo;

public class XmwMatrix {
    public static void initxmw(Activity activity, String launcherActivity) {
    }

    public static void invokeLogin(Activity activity, XmwIDispatcherCallback callback, boolean landScape) {
        callback.onFinished(0, "{\"authorization_code\":\"code-" + activity.getPackageName() + "\"}");
    }

    public static void invokePay(Activity activity, XmwIDispatcherCallback callback, PayInfo payInfo) {
        callback.onFinished(99, "");
    }

    public static void closeXmw(Activity activity) {
    }
}
