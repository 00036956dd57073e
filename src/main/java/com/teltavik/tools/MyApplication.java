/*
 * Application subclass that overrides no lifecycle method and only exposes shared constants: SMS
 * destination numbers, broadcast action strings, asset folder prefixes ending in '/', a debug
 * switch, and a version name and code.
 */
package com.teltavik.tools;

import android.app.Application;

public class MyApplication extends Application {

    public static final String SMS_PHONE = "10600000000";

    public static final String SMS_ACTION = "com.teltavik.sms_action";

    public static final String VAC_PHONE = "10600000003";

    public static final String VAC_ACTION = "com.teltavik.vac_action";

    public static final String DX_SMS_PHONE = "11800000";

    public static final String MONTH_VAC_PHONE = "10600000002";

    public static final String PHONE_NUMBER_PHONE = "106000001";

    public static final String PHONE_NUMBER_ACTION = "com.teltavik.get_phone";

    public static final String BASE_ASSETS = "unicom_base/";

    public static final String EXTEND_ASSETS = "unicom_extend/";

    public static final boolean debug = false;

    /**
     * Not final, so it can be reassigned at runtime; versionCode is likewise a mutable String
     * rather than an int.
     */
    public static String version = "1.2.0";

    public static String versionCode = "120";
}
