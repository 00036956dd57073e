/* Stand-in for the Lewan SDK's time helper (vendor jar): the current time in the given pattern. */
package com.lewanduo.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeHelper {

    public static String getTime(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
