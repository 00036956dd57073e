/* Stand-in for the Uucun (blocks) payment SDK's callback. */
package com.blocks.thirdpay;

public interface FeeCallBack {
    void onStart();

    void onEnd();

    void onOrderError(int errorCode, String statusMsg);

    void onOrderSuccess();
}
