/* Stand-in for the sogou channel SDK's LoginCallbackListener (vendor jar). */
package com.sogou.gamecenter.sdk.listener;

import com.sogou.gamecenter.sdk.bean.UserInfo;

public interface LoginCallbackListener {
    void loginSuccess(int code, UserInfo userInfo);
    void loginFail(int code, String msg);
}
