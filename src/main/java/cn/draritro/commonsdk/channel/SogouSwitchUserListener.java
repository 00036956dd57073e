/*
 * Handles a Sogou user switch the same way as a first login. Success stores the new user id in
 * SogouChannel.userId and sends loginSuccess, not a changed-user login. Failure sends loginFailed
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
        SdkCallbackUtil.loginFailed(this.channel.activity, this.channel.callBack, -1);
    }

    public void switchSuccess(int n2, UserInfo userInfo) {
        SogouChannel.userId = userInfo.getUserId() + "";
        SdkCallbackUtil.loginSuccess(this.channel.activity, SogouChannel.userId, SogouChannel.userId, "sogou", this.channel.callBack);
    }
}
