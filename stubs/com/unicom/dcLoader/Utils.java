/*
 * Stand-in for the Unicom online pay loader (com.unicom.dcLoader), a vendor jar no registry serves:
 * only the members UnipayChannel and its pay listeners call. Pay answers unpaid (status 3, failed).
 */
package com.unicom.dcLoader;

import android.app.Activity;
import android.content.Context;

public class Utils {
    private static final Utils INSTANCE = new Utils();

    public interface UnipayPayResultListener {
        void PayResult(String transactionId, int status, int leftMoney, String payType);
    }

    public static Utils getInstances() {
        return INSTANCE;
    }

    public void initSDK(Context context, UnipayPayResultListener listener) { }

    public void payOnlineWithWostre(Activity activity, String payCode, String type, String orderId,
            UnipayPayResultListener listener) {
        listener.PayResult(orderId, 3, 0, "");
    }
}
