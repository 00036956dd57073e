package sms.purchasesdk.cartoon.util;

import android.os.Build;

public class SystemPropertyChecker {

    /**
     * True when the device reports a baseband (radio) version, i.e. it has a phone radio.
     */
    public static boolean hasKnownRadioVersion() {
        String radio = Build.getRadioVersion();
        return radio != null && radio.trim().length() > 0;
    }
}
