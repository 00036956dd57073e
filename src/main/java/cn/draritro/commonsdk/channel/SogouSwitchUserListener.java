/*
 * Handles a Sogou user switch the same way as a first login. Success stores the new user id in
 * SogouChannel.userId and sends loginSuccess rather than reloginSuccess. Failure sends loginFail
 * with -1, ignoring the SDK's code and message.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.sogou.gamecenter.sdk.bean.UserInfo;
import com.sogou.gamecenter.sdk.listener.SwitchUserListener;

class SogouSwitchUserListener
        implements SwitchUserListener {
    final SogouChannel channel;

    SogouSwitchUserListener(SogouChannel sogouChannel) {
        this.channel = sogouChannel;
    }

    public void switchFail(int n2, String string) {
        SdkCallbackUtil.loginFail(SogouChannel.access$1400(this.channel), SogouChannel.access$800(this.channel), -1);
    }

    public void switchSuccess(int n2, UserInfo userInfo) {
        SogouChannel.userId = userInfo.getUserId() + "";
        SdkCallbackUtil.loginSuccess(SogouChannel.access$1400(this.channel), SogouChannel.access$1100(), SogouChannel.access$1100(), "sogou", SogouChannel.access$800(this.channel));
    }
}
