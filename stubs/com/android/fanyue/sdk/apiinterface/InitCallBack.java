/* Stand-in for the 65 SDK's init callback (vendor jar, not served by any registry). */
package com.android.fanyue.sdk.apiinterface;

public interface InitCallBack {
    void initFaile(String msg);
    void initSuccess(String msg);
}
