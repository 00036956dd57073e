package cn.draritro.commonsdk.util;

import android.util.Log;

/**
 * sdk 日志，enabled 为 true 时输出。
 */
public class LogUtil {

    private static final String TAG = "commonsdk";

    public static boolean enabled = false;

    public static void log(Object msg) {
        if (enabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void log(Object first, Object second) {
        if (enabled) {
            Log.d(TAG, first + " " + second);
        }
    }
}
