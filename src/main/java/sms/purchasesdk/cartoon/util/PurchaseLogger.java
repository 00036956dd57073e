/*
 * Filters log messages by a static minimum level, then sends each accepted message to the Android
 * log at a matching priority and to FileLogger.d. loadLogLevel sets the level from a number read
 * from a config file on external storage; until it runs the level is 0, so everything is logged.
 * The class also serves as a dynamic-proxy invocation handler. Each call through the proxy logs
 * the method name, logs the status code for four listener callbacks, and then forwards the call to
 * target.
 */
package sms.purchasesdk.cartoon.util;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import sms.purchasesdk.cartoon.PurchaseCode;

public class PurchaseLogger implements InvocationHandler {
    private final static String TAG = PurchaseLogger.class.getSimpleName();
    /**
     * Messages below this level are dropped: 0 passes everything and 2 passes only errors.
     */
    private static int logLevel = 0;// 默认产生所有日志

    public static void log(int level, String tag, String message) {
        // Example: with logLevel 1, a level-0 message returns here, while levels 1, 2 and higher
        // pass.
        if (level < logLevel)
            return;
        // Values above 2 reach the default branch and go out at info priority; in every branch the
        // file copy uses FileLogger.d whatever the level.
        switch (level) {
            case 0:
                Log.d(tag, message);
                FileLogger.d(tag, message);
                break;
            case 2:
                Log.e(tag, message);
                FileLogger.d(tag, message);
                break;
            case 1:
                Log.w(tag, message);
                FileLogger.d(tag, message);
                break;
            default:
                Log.i(tag, message);
                FileLogger.d(tag, message);
                break;
        }
    }

    public static void logWithException(int level, String tag, String message, Exception ex) {
        if (level < logLevel)
            return;
        switch (level) {
            case 0:
                Log.d(tag, message);
                FileLogger.d(tag, message);
                break;
            case 2:
                // Only the error branch hands the exception to Log; the other branches and the
                // file copy drop it.
                Log.e(tag, message, ex);
                FileLogger.d(tag, message);
                break;
            case 1:
                Log.w(tag, message);
                FileLogger.d(tag, message);
                break;
            default:
                Log.i(tag, message);
                FileLogger.d(tag, message);
                break;
        }
    }

    public static void logErrorWithException(String tag, String message, Exception ex) {
        logWithException(2, tag, message, ex);
    }

    /**
     * logError uses level 2, which is never below logLevel, so error messages always pass the
     * filter.
     */
    public static void logDebug(String tag, String message) {
        log(0, tag, message);
    }

    public static void logError(String tag, String message) {
        log(2, tag, message);
    }

    //debug:level = 0，warn:level= 1，error:level = 2
    public static void loadLogLevel() {
        // A missing config file sets level 1, so debug output appears only when the file holds 0.
        File mLogConfig = new File(Environment.getExternalStorageDirectory() + "/InAppBillingLibrary/IAPConfig");
        String tempStr = "";
        if (mLogConfig.exists()) {
            try {
                FileInputStream fis = new FileInputStream(mLogConfig);
                if (fis != null) {
                    InputStreamReader inputStreamReader = new InputStreamReader(fis);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        // Lines are joined with no separator, so the whole file must parse as one
                        // integer: "2" followed by a newline gives 2, but lines "1" and "2" give
                        // 12, which falls back to 1.
                        tempStr += line;
                    }
                    fis.close();
                }
            } catch (FileNotFoundException e) {
                // A read failure falls back to level 1, the same as a missing file.
                logLevel = 1;
                return;
            } catch (IOException e) {
                logLevel = 1;
                return;
            }
            Integer int_tempStr;
            try {
                // Surrounding spaces or any non-digit text make parsing fail, which also gives
                // level 1.
                int_tempStr = new Integer(tempStr);
            } catch (NumberFormatException e) {
                logLevel = 1;
                return;
            }
            // Only 0, 1 and 2 are kept as given; any other number becomes 1.
            switch (int_tempStr.intValue()) {
                case 0:
                    logLevel = 0;
                    break;
                case 1:
                    logLevel = 1;
                    break;
                case 2:
                    logLevel = 2;
                    break;
                default:
                    logLevel = 1;
                    break;
            }
        } else {
            logLevel = 1;
        }
    }

    // //////////////////////Dynamic Proxy//////////////////////////////////
    /**
     * 被代理对象实例
     */
    private Object target;

    @Override
    public Object invoke(Object arg0, Method arg1, Object[] arg2) throws Throwable {
        // Every proxied call is logged at error level, so the trace appears whatever level was
        // loaded.
        logError("PurchaseListener", arg1.getName());
        // For the four named callbacks the first argument is cast to Integer and shown with its
        // PurchaseCode.getReason text; other methods log only their name.
        if (arg1.getName().compareTo("onQueryFinish") == 0) {
            logError("PurchaseListener", "query statuscode = " + String.valueOf(arg2[0])
                    + " (" + PurchaseCode.getReason((Integer) arg2[0]) + ")");
        } else if (arg1.getName().compareTo("onInitFinish") == 0) {
            logError("PurchaseListener", "Init statuscode = " + String.valueOf(arg2[0])
                    + " (" + PurchaseCode.getReason((Integer) arg2[0]) + ")");
        } else if (arg1.getName().compareTo("onUnsubscribeFinish") == 0) {
            logError("PurchaseListener", "Unsubscribe statuscode = " + String.valueOf(arg2[0])
                    + " (" + PurchaseCode.getReason((Integer) arg2[0]) + ")");
        } else if (arg1.getName().compareTo("onBillingFinish") == 0) {
            logError("PurchaseListener", "Billing statuscode = " + String.valueOf(arg2[0])
                    + " (" + PurchaseCode.getReason((Integer) arg2[0]) + ")");
        }

        // The call then goes to target with the same arguments and its result is returned; if the
        // target throws, Method.invoke wraps that exception in an InvocationTargetException.
        return arg1.invoke(target, arg2);
    }
}
