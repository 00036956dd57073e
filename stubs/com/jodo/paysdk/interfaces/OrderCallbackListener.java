/* Stand-in for the Jodo SDK's order listener (vendor jar). */
package com.jodo.paysdk.interfaces;

public interface OrderCallbackListener {
    void onOrderCallback(String orderId, int status, String msg);
}
