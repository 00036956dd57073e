/* Stand-in for the Meizu game center SDK payment listener. */
package com.meizu.gamecenter.sdk;

public interface MzPayListener {
    void onPayResult(int code, MzBuyInfo info, String error);
}
