/* Stand-in for the yl SDK's payment callback (vendor jar, not served by any registry). */
package com.yx19196.callback;

public interface IPaymentCallback {
    void onPaymentFinished(String result);
}
