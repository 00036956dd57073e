/* Stand-in for the jrtt channel SDK's pay request (vendor jar). */
package com.ss.android.sdk.pay;

public class PayRequestData {
    public PayRequestData(String orderId, String productName, int amount) {
    }
}
