/* Stand-in for the iapppay (Coolpad build) pay callback (vendor jar). */
package com.iapppay.interfaces.callback;

public interface IPayResultCallback {
    void onPayResult(int resultCode, String signValue, String resultInfo);
}
