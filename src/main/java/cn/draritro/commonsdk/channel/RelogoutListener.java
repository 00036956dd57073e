/*
 * Second half of switchAccount: when GSPlatform logout succeeds (code 1), it drops the stored
 * user and starts a fresh login with the original login info. Any other code is reported as login
 * result -1.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

import com.guangsu.platform.listener.OnLogoutListener;

class RelogoutListener implements OnLogoutListener {
    final CommonSdkLoginInfo loginInfo;
    final GuangsuChannel sdk;

    RelogoutListener(GuangsuChannel channel, CommonSdkLoginInfo argInfo) {
        this.sdk = channel;
        this.loginInfo = argInfo;
    }

    public void logoutCallback(int code) {
        if (code == 1) {
            this.sdk.userInfo = null;
            this.sdk.login(this.sdk.activity, this.loginInfo);
        } else {
            this.sdk.reportLoginResult(-1);
        }
    }
}
