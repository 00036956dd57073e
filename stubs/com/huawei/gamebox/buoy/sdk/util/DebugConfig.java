/*
 * Stand-in for the debug log of the Huawei game box SDK, which is not available here.
 */
package com.huawei.gamebox.buoy.sdk.util;

import android.util.Log;

public class DebugConfig {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
