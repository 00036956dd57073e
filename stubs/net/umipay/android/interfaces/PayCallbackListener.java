/* Stand-in for the Umipay SDK payment listener. */
package net.umipay.android.interfaces;

public interface PayCallbackListener {
    void onPay(int result);
}
