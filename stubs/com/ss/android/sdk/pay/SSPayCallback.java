/* Stand-in for the jrtt channel SDK's pay callback (vendor jar). */
package com.ss.android.sdk.pay;

public interface SSPayCallback {
    void onPayResult(int result, String message);
}
