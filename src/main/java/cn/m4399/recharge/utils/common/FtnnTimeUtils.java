/*
 * Compares the current time with timestamp strings and converts between seconds, Timestamps and
 * date text, using the device's default locale and time zone. after and before format now as
 * "yyyy-MM-dd HH:mm:ss" and parse it back, which drops milliseconds before comparing; between
 * combines the two.
 */
package cn.m4399.recharge.utils.common;

import android.content.Context;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FtnnTimeUtils {

    public static final String TAG = "TimeUtils";

    public static boolean after(String dateString) {
        boolean after = false;

        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        String nowString = formatter.format(new Date());

        Timestamp nowTimestamp = Timestamp.valueOf(nowString);
        Timestamp ts = stringToTimestamp(dateString);
        // The comparison is strict, so a dateString equal to the current second gives false.
        after = nowTimestamp.after(ts);

        return after;
    }

    public static boolean before(String dateString) {
        boolean before = false;

        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        String nowString = formatter.format(new Date());

        Timestamp nowTimestamp = Timestamp.valueOf(nowString);
        Timestamp ts = stringToTimestamp(dateString);
        before = nowTimestamp.before(ts);

        return before;
    }

    public static boolean between(String stringStart, String stringEnd) {
        boolean after = after(stringStart);

        // True only when now lies strictly inside the interval. If start is later than end, no
        // moment passes both checks.
        if (after && before(stringEnd)) {
            return true;
        }
        return false;
    }

    public static String formatDate(long seconds) {
        // 秒转换为毫秒
        long millis = seconds * 1000;
        String dateString;
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());

        dateString = formatter.format(new Date(millis));

        return dateString;
    }

    public static long getDayStartMs(Context context) {
        Calendar calendar = Calendar.getInstance();
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        calendar.clear();
        long currentTimeMillis = System.currentTimeMillis();
        // Subtracts the time elapsed today in whole seconds. At 14:05:30 it removes (50400 + 300 +
        // 30) * 1000 = 50,730,000 ms, and the largest product, 86,399,000, fits in an int. The
        // clear() call and the context argument do not affect the result.
        currentTimeMillis -= (hour * 60 * 60 + minute * 60 + second) * 1000;

        return currentTimeMillis;
    }

    // yyyy-m-dd hh:mm:ss[.f...] 这样的格式
    public static Timestamp stringToTimestamp(String s) {
        Timestamp ts = null;
        try {
            // Accepts "yyyy-[m]m-[d]d hh:mm:ss[.f...]". Any other text prints a stack trace and
            // yields null.
            ts = Timestamp.valueOf(s);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return ts;
    }

    public static String timestampToString(Timestamp ts) {
        String tsStr = "";
        DateFormat dateFormat;
        String pattern = "yyyy-MM-dd HH:mm:ss";
        dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        // Fractional seconds in ts do not appear in the output.
        tsStr = dateFormat.format(ts);

        return tsStr;
    }

    // 测试
    public void test() {

        String stringStart = "2014-03-03 18:30:24";
        String stringEnd = "2014-03-03 19:30:33";
        // The four logged results depend on the device clock at run time.
        FtnnLog.d(TAG, between(stringStart, stringEnd));
        FtnnLog.d(TAG, between(stringEnd, stringStart));
        FtnnLog.d(TAG, between(stringStart, "2014-05-08 20:30:33"));
        FtnnLog.d(TAG, between("2014-05-08 20:30:33", "2014-05-08 21:30:33"));
    }

}
