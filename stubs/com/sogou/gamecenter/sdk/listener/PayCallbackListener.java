/* Stand-in for the sogou channel SDK's PayCallbackListener (vendor jar). */
package com.sogou.gamecenter.sdk.listener;

public interface PayCallbackListener {
    void paySuccess(String orderId, String appData);
    void payFail(int code, String orderId, String msg);
}
