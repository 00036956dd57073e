/* Stand-in for the 65 SDK's account change callback (vendor jar, not served by any registry). */
package com.android.fanyue.sdk.apiinterface;

public interface ChangeUserCallBack {
    void change();
}
