/*
 * Handles an account switch reported by the Sogou SDK. On success it stores the new user id in the
 * static SogouChannel.userId and tells the listener of a relogin with code 4. It then fills the
 * shared CommonBackLoginInfo instance as a changed user and sends it through
 * SdkCallbackUtil.reloginSuccess. On failure it reports a login failure with -1.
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
        SdkCallbackUtil.loginFail(SogouChannel.access$1400(this.channel), SogouChannel.access$800(this.channel), -1);
    }

    public void switchSuccess(int n2, UserInfo userInfo) {
        // Appending an empty string turns the SDK's user id into a String.
        SogouChannel.userId = userInfo.getUserId() + "";
        SogouChannel.access$800(this.channel).ReloginOnFinish("\u5207\u6362\u8d26\u53f7\u6210\u529f", 4);
        // getInstance() hands back the shared info object, so these fields replace whatever an
        // earlier login left in it.
        CommonBackLoginInfo commonBackLoginInfo = CommonBackLoginInfo.getInstance();
        commonBackLoginInfo.userId = SogouChannel.access$1100();
        commonBackLoginInfo.statusCode = 0;
        commonBackLoginInfo.isChangeUser = true;
        commonBackLoginInfo.userName = SogouChannel.access$1100();
        commonBackLoginInfo.timestamp = System.currentTimeMillis() + "";
        SdkCallbackUtil.reloginSuccess(SogouChannel.access$1400(this.channel), commonBackLoginInfo, "sogou", SogouChannel.access$800(this.channel));
    }
}
