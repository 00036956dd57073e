/*
 * Turns the Sogou SDK's login result into the common SDK callbacks. Success stores the user id in
 * the static SogouChannel.userId and calls loginSuccess with access$1100() as both id and name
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
        SdkCallbackUtil.loginFail(SogouChannel.access$1400(this.channel), SogouChannel.access$800(this.channel), -1);
    }

    public void loginSuccess(int n2, UserInfo userInfo) {
        SogouChannel.userId = userInfo.getUserId() + "";
        SdkCallbackUtil.loginSuccess(SogouChannel.access$1400(this.channel), SogouChannel.access$1100(), SogouChannel.access$1100(), "sogou", SogouChannel.access$800(this.channel));
    }
}
