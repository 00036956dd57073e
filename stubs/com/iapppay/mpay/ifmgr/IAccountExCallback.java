/* Stand-in for the iapppay SDK's login callback (vendor jar). */
package com.iapppay.mpay.ifmgr;

public interface IAccountExCallback {
    void onCallBack(int code, String description, long userId);
}
