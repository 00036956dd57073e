/* Stand-in for the Tianwan (TMGame) SDK logger. */
package com.tmgame.utils;

import android.util.Log;

public class TMLogger {
    public static void d(Class<?> owner, String msg) {
        Log.d(owner.getSimpleName(), msg);
    }
}
