/* Stand-in for the DataEye analytics agent (vendor jar); it records nothing. */
package com.dataeye;

import android.app.Activity;
import android.content.Context;

public class DCAgent {

    public static void initConfig(Context context, String appId, String channel) {
    }

    public static void setReportMode(int mode) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
