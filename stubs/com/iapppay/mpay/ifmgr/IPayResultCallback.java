/* Stand-in for the iapppay SDK's pay callback (vendor jar). */
package com.iapppay.mpay.ifmgr;

public interface IPayResultCallback {
    void onPayResult(int resultCode, String signValue, String resultInfo);
}
