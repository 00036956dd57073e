package com.teltavik.tools;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class PhoneInfoTools {

    /**
     * 获取imei号码
     */
    public static String getIMEI(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    /**
     * 获取手机型号(User-agent)
     */
    public static String getUA(Context context) {
        return Build.MODEL;
    }
}
