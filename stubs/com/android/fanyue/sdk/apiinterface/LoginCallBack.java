/* Stand-in for the 65 SDK's login dialog callback (vendor jar, not served by any registry). */
package com.android.fanyue.sdk.apiinterface;

import com.android.fanyue.sdk.model.UserModel;

public interface LoginCallBack {
    void backKey(String uid);
    void loginFaile(String msg);
    void loginSuccess(UserModel user);
}
