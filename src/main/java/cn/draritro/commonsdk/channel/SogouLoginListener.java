/*
 * Turns the Sogou SDK's login result into the common SDK callbacks. Success stores the user id in
 * the static SogouChannel.userId and calls loginSuccess with userId as both id and name
 * under the sogou tag. Failure reports -1 and drops the SDK's code and message.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.sogou.gamecenter.sdk.bean.UserInfo;
import com.sogou.gamecenter.sdk.listener.LoginCallbackListener;

class SogouLoginListener
        implements LoginCallbackListener {
    final SogouChannel channel;

    SogouLoginListener(SogouChannel sogouChannel) {
        this.channel = sogouChannel;
    }

    public void loginFail(int n2, String string) {
        SdkCallbackUtil.loginFailed(this.channel.activity, this.channel.callBack, -1);
    }

    public void loginSuccess(int n2, UserInfo userInfo) {
        SogouChannel.userId = userInfo.getUserId() + "";
        SdkCallbackUtil.loginSuccess(this.channel.activity, SogouChannel.userId, SogouChannel.userId, "sogou", this.channel.callBack);
    }
}
