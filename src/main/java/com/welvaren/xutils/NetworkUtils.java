/*
 * Turns network failures into user-facing Chinese messages and reports the device's connection
 * type. classifyError maps an exception description to one of the Error_ codes by substring
 * matching. getErrorMessage then picks a message for that code. It first asks getNetworkType3
 * whether any network exists at all, and for SSL errors it also checks whether the clock or WiFi
 * authentication may be the cause. getNetworkType3 queries ConnectivityManager and
 * TelephonyManager and returns -1, 0, 1, 2, 4 or 8.
 */
package com.welvaren.xutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.Calendar;

public class NetworkUtils {

    /**
     * Codes 1001 to 1011 come from classifyError; 0 means the description matched none of them.
     */
    public static final int Error_UnknownHostException = 1001;
    public static final int Error_BadRequest = 1002;
    public static final int Error_HttpHostConnectException = 1003;
    public static final int Error_SSLException = 1004; // 网络认证失败
    public static final int Error_NoHttpResponseException = 1005;
    public static final int Error_SocketException = 1006;
    public static final int Error_ClientProtocolException = 1007;
    public static final int Error_SSLHandshakeException = 1008;
    public static final int Error_InterruptedIOException = 1009; // 网络请求超时
    public static final int Error_500 = 1010; // 服务器500错误
    public static final int Error_404 = 1011; // 服务器404错误

    private static long startTime = System.currentTimeMillis();
    private static int retryCount = 0;
	
    public static int classifyError(String cause) {
        int errCode = 0;

        // Prefixing an empty string turns a null cause into the text "null" instead of throwing,
        // and lowercasing both sides makes every match ignore case.
        cause = ("" + cause).toLowerCase();

        // Checks run in a fixed order and the first substring hit wins, so a description naming
        // two exceptions gets the earlier code; for example "java.net.UnknownHostException: api"
        // yields 1001.
        if (cause.contains("UnknownHostException".toLowerCase())) {
            errCode = Error_UnknownHostException;
        } else if (cause.contains("Bad Request".toLowerCase())) {
            errCode = Error_BadRequest;
        } else {
            if (cause.contains("HttpHostConnectException".toLowerCase())) {
                errCode = Error_HttpHostConnectException;
            } else if (cause.contains("javax.net.ssl.SSLException".toLowerCase())) {
                errCode = Error_SSLException;
            } else if (cause.contains("NoHttpResponseException".toLowerCase())) {
                errCode = Error_NoHttpResponseException;
            } else if (cause.contains("SocketException".toLowerCase())) {
                errCode = Error_SocketException;
            } else if (cause.contains("ClientProtocolException".toLowerCase())) {
                errCode = Error_ClientProtocolException;
            } else if (cause.contains("SSLHandshakeException".toLowerCase())) {
                errCode = Error_SSLHandshakeException;
            } else if (cause.contains("InterruptedIOException".toLowerCase())) {
                errCode = Error_InterruptedIOException;
            } else if (cause.contains("Internal Server Error".toLowerCase())) {
                // The HTTP reason phrases are matched as plain text, so these codes appear only
                // when the description carries that phrase.
                errCode = Error_500;
            } else if (cause.contains("Not Found".toLowerCase())) {
                errCode = Error_404;
            }
        }
        return errCode;
    }

    public static String getErrorMessage(Context context, int errCode) {
        // Starts from the generic weak-network message; codes without a case of their own, and the
        // empty cases below, keep it.
        String errMsg = "您的网络不给力哦，请重新 打开网络或 换个网络试试！";
        // Having no network at all overrides every code, so the offline message wins whatever
        // errCode is.
        if (!isNetworkAvailable(context)) {
            errMsg = "网络无连接，请重新 打开网络或 换个网络试试！";
        } else {
            switch (errCode) {
            case NetworkUtils.Error_UnknownHostException:
                break;
            case NetworkUtils.Error_BadRequest:
                break;
            case NetworkUtils.Error_HttpHostConnectException:
                break;
            case NetworkUtils.Error_SSLException:
                errMsg = "网络认证失败，请重新 打开网络或 换个网络试试！";

                // For SSL failures, a device clock set to a year below the hard-coded threshold
                // leads to asking the user to correct the phone's time; otherwise, on WiFi (type
                // 1) the user is asked to check WiFi authentication.
                if (Calendar.getInstance().get(Calendar.YEAR) < 2015) {
                    errMsg = "网络认证失败，请确认手机时间正确。";
                } else if (NetworkUtils.getNetworkType3(context) == 1) {
                    errMsg = "网络认证失败，请检查 Wifi是否认证。";
                }
                break;
            case NetworkUtils.Error_NoHttpResponseException:
                break;
            case NetworkUtils.Error_SocketException:
                break;
            case NetworkUtils.Error_ClientProtocolException:
                break;
            case NetworkUtils.Error_SSLHandshakeException:
                break;
            case NetworkUtils.Error_InterruptedIOException:
                errMsg = "网络请求超时。您可以请重新 打开网络或 换个网络试试！";
                break;
            case NetworkUtils.Error_500:
                errMsg = "服务器500错误 ";
                break;
            case NetworkUtils.Error_404:
                errMsg = "服务器404错误 ";
                break;
            default:
                break;
            }
        }
        // The code is always appended; for example, code 1010 with a working connection gives the
        // server-500 text followed by "(错误码: 1010)".
        return errMsg + " (错误码: " + errCode + ")";
    }

    
    /**
     * 检测当前网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // Only -1 counts as offline; a failed lookup inside getNetworkType3 yields 0, so it still
        // reports the network as available.
        return !(getNetworkType3(context) == -1);
    }

    // -1: 无可用网络, 0: 未知, 1: WiFi, 2: 2G, 4: 3G, 8: 4G
    public static int getNetworkType3(Context context) {
        int netType = -1;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();

            // No active network, or one reported unavailable, leaves the result at -1.
            if (networkInfo != null && networkInfo.isAvailable()) {
                int netID = networkInfo.getType();

                if (netID == ConnectivityManager.TYPE_WIFI) {
                    netType = 1;
                } else if (netID == ConnectivityManager.TYPE_MOBILE) {
                    // Mobile links are graded by radio technology: the 2G families map to 2, the
                    // EVDO, HSPA, UMTS and similar 3G families to 4, LTE to 8, and any other
                    // subtype to 0.
                    int subType = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();

                    switch (subType) {
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN: {
                            netType = 2;
                            break;
                        }
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSPAP: {
                            netType = 4;
                            break;
                        }
                        case TelephonyManager.NETWORK_TYPE_LTE: {
                            netType = 8;
                            break;
                        }
                        default:
                            netType = 0;
                            break;
                    }
                } else {
                    // A connection that is neither WiFi nor mobile is reported as unknown (0)
                    // rather than offline.
                    netType = 0;
                }
            }
        } catch (Exception e) {
            // Any exception, such as a missing system service, is logged and reported as unknown
            // (0), not offline.
            e.printStackTrace();
            netType = 0;
        }
        return netType;
    }

}
