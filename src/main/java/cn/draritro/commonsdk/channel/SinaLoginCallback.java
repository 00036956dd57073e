/*
 * Translates Weibo login result codes into common SDK login notifications for the owning
 * SinaChannel, and records the user on success.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.weibo.game.sdk.callback.SinaGameCallBack;
import com.weibo.game.sdk.callback.SinaUser;

class SinaLoginCallback implements SinaGameCallBack {
    final SinaChannel channel;
    SinaLoginCallback(SinaChannel channel) {
        super();
        this.channel = channel;
        return;
    }

    public void onResult(int code, Object data) {
        // Code 1 is success, and codes 0, 2 and 3 all report failure with -1. Any other code is
        // ignored, so no result reaches the game.
        switch (code) {
            case 0:
            case 2:
                SdkCallbackUtil.loginFailed(this.channel.activity, this.channel.callBack, -1);
                break;
            case 1:
                SinaUser user = ((SinaUser) data);
                LogUtil.log(new StringBuilder().append("user = ").append(user.toString()).toString());
                // Written to the static field so that order requests and data reports see the
                // logged-in user.
                SinaChannel.userId = user.getId();
                this.channel.userName = user.getUserName();
                SdkCallbackUtil.loginSuccess(this.channel.activity, SinaChannel.userId, this.channel.userName, "sina",
                        this.channel.callBack);
                break;
            case 3:
                SdkCallbackUtil.loginFailed(this.channel.activity, this.channel.callBack, -1);
                break;
            default:
                break;
        }
        return;
    }
}
