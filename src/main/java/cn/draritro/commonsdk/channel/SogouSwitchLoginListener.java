/*
 * Handles an account switch reported by the Sogou SDK. On success it stores the new user id in the
 * static SogouChannel.userId and tells the listener of a relogin with code 4. It then fills the
 * shared CommonBackLoginInfo instance as a changed user and sends it through
 * SdkCallbackUtil.loginSuccess. On failure it reports a login failure with -1.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.sogou.gamecenter.sdk.bean.UserInfo;
import com.sogou.gamecenter.sdk.listener.SwitchUserListener;

class SogouSwitchLoginListener
        implements SwitchUserListener {
    final SogouChannel channel;

    SogouSwitchLoginListener(SogouChannel sogouChannel) {
        this.channel = sogouChannel;
    }

    public void switchFail(int n2, String string) {
        SdkCallbackUtil.loginFailed(this.channel.activity, this.channel.callBack, -1);
    }

    public void switchSuccess(int n2, UserInfo userInfo) {
        // Appending an empty string turns the SDK's user id into a String.
        SogouChannel.userId = userInfo.getUserId() + "";
        this.channel.callBack.ReloginOnFinish("\u5207\u6362\u8d26\u53f7\u6210\u529f", 4);
        // getInstance() hands back the shared info object, so these fields replace whatever an
        // earlier login left in it.
        CommonBackLoginInfo commonBackLoginInfo = CommonBackLoginInfo.getInstance();
        commonBackLoginInfo.userId = SogouChannel.userId;
        commonBackLoginInfo.statusCode = 0;
        commonBackLoginInfo.isChangeUser = true;
        commonBackLoginInfo.userName = SogouChannel.userId;
        commonBackLoginInfo.timestamp = System.currentTimeMillis() + "";
        SdkCallbackUtil.loginSuccess(this.channel.activity, commonBackLoginInfo, "sogou", this.channel.callBack);
    }
}
