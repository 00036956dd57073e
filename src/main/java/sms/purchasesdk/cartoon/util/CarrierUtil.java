/*
 * Classifies the device's SIM by comparing the SIM operator code and the first six characters of
 * the SIM serial against fixed lists of values. isChinaMobile gives a yes/no answer for one group,
 * and only after the radio-version check passes. getNetworkType maps the same two inputs to one of
 * four integer codes, using the context from Global.
 */
package sms.purchasesdk.cartoon.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class CarrierUtil {
    private final static String TAG = CarrierUtil.class.getSimpleName();

    /**
     * 判断是否是中国移动号码
     *
     * @param context 上下文
     * @return 是中国移动号码为true, 其他为false
     */
    public static boolean isChinaMobile(Context context) {
        boolean result = false;
        // Without a known radio version the SIM is never read and the result stays false.
        if (SystemPropertyChecker.hasKnownRadioVersion()) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = tm.getSimOperator();
            String iccId = tm.getSimSerialNumber();
            if (iccId != null) {
                int length = iccId.trim().length();
                if (length > 0) {
                    // Only the serial's six-character prefix is compared; a null serial stays null
                    // and an empty one stays empty, so neither can match.
                    iccId = iccId.substring(0, 6);
                }
            }

            // A SIM matches on either test, so one with an unlisted operator code still matches by
            // its serial prefix.
            result = "46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator) || "898600".equals(iccId);
        }
        return result;
    }

    public static int getNetworkType() {
        TelephonyManager tm = (TelephonyManager) Global.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm.getSimOperator();
        String iccId = tm.getSimSerialNumber();
        if (iccId != null) {
            int length = iccId.trim().length();
            if (length > 0) {
                iccId = iccId.substring(0, 6);
            }
        }
        // 中国移动
        if ("46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator) || "898600".equals(iccId)) {
            return 100001;
        }
        //  中国电信
        else if ("46003".equals(operator) || "46005".equals(operator)) {
            return 100003;
        }
        //  中国联通
        else if ("46001".equals(operator) || "46006".equals(operator)) {
            return 100002;
        }
        else {
            // Fallback for an operator code that is absent or in no list.
            return 100000;
        }
    }
}
