/*
 * Gates Android logcat output behind one static threshold: each level method prints only when its
 * fixed level number is at least LogLevel, and every tag gets the "4399SDK-" prefix. LogLevel
 * starts at DEBUG, so verbose output stays off until init reads a matching external file or
 * setLogLevel is called; setLogEnabled only switches between DEBUG and INFO.
 */
package cn.m4399.recharge.utils.common;

import android.content.Context;
import android.text.format.Time;
import android.util.Log;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p/>
 * 用途：日志管理类，可统一管理日志<br>
 */
public class FtnnLog {

    private static final String PREFIX = "4399SDK-";
    private static final int VERBOSE = 2;
    private static final int DEBUG = 3;
    private static final int INFO = 4;
    private static final int WARN = 5;
    private static final int ERROR = 6;
    /**
     * Threshold shared by all methods: lowering it to 2 enables v(), and raising it to 4 hides d()
     * while i(), w() and e() still print.
     */
    private static int LogLevel = DEBUG;
    public static final boolean Compileable = true;

    /**
     * A String argument binds to the String overload below. This one takes any object and logs its
     * toString(), or the text "null".
     */
    public static void d(String tag, Object msg) { // 调试信息
        if (DEBUG >= LogLevel) {
            String message = "null";
            if (msg != null) {
                message = msg.toString();
            }
            Log.d("" + PREFIX + tag, message);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG >= LogLevel) {
            msg = msg == null ? "null" : msg;

            Log.d(PREFIX + tag, msg);
        }
    }

    public static void e(String tag, String msg) { // 错误信息
        if (ERROR >= LogLevel) {
            Log.e(PREFIX + tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (INFO >= LogLevel) {
            Log.i(PREFIX + tag, msg);
        }

    }

    /**
     * 初始化日志具体
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // Builds a file name like "2014-2-3" from Android Time fields with no zero padding.
        // Time.month counts from 0, so March gives 2.
        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        String timeString = t.year + "-" + t.month + "-" + t.monthDay;
        File dateFile = FtnnIOUtils.getExternalFile(timeString);
        if (dateFile != null) {
            String readFile = FtnnIOUtils.readFile(dateFile);

            if (!StringUtils.isEmpty(readFile)) {
                Pattern p = Pattern.compile("\\s*|\t|\r|\n");
                Matcher m = p.matcher(readFile);
                String replaceAll = m.replaceAll("");
                // After whitespace is stripped, file content "2" turns on verbose. Any other
                // content leaves the level unchanged.
                int level = StringUtils.str2Int(replaceAll, INFO);
                if (level == VERBOSE) {
                    setLogLevel(VERBOSE);
                }

            }
        }
    }

    /**
     * 根据TRUE，FALSE设置开关
     *
     * @param flag TRUE:开日志,FALSE:关日志
     */
    public static void setLogEnabled(boolean flag) {
        // Acts only while the level is DEBUG or higher, so once verbose is on this call has no
        // effect. Passing false moves the level to INFO, which hides d() but not i(), w() or e().
        if (DEBUG <= LogLevel) {
            if (flag) {
                setLogLevel(DEBUG);
            } else {
                setLogLevel(INFO);
            }
        }
    }

    public static void setLogLevel(int level) {
        LogLevel = level;
    }

    public static void v(String tag, Object msg) {
        if (VERBOSE >= LogLevel) {
            String message = "null";
            if (msg != null) {
                message = msg.toString();
            }
            Log.v("" + PREFIX + tag, message);
        }
    }

    public static void v(String tag, String msg) {
        if (VERBOSE >= LogLevel) {
            msg = msg == null ? "null" : msg;

            Log.v(PREFIX + tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (WARN >= LogLevel) {
            Log.w(PREFIX + tag, msg);
        }
    }

}
