/*
 * Relays the Umi SDK's account events to the channel. A login with status 0 and non-null user info
 * is stored on the channel and reported as success. Any other login result is reported as failure.
 * A logout with status 0 clears the stored user. It uses the callback and Activity that UmiChannel
 * saved, so init must run first.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import net.umipay.android.GameUserInfo;
import net.umipay.android.interfaces.AccountCallbackListener;

class UmiAccountCallback implements AccountCallbackListener {
    final UmiChannel channel;

    UmiAccountCallback(UmiChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onLogin(int status, GameUserInfo info) {

        if (status == 0 && info != null) {
            channel.userInfo = info;
            if (channel.callBack != null) {
                // The Umi uid is the reported user id, with an empty second argument and the
                // channel tag "umi".
                SdkCallbackUtil.loginSuccess(channel.activity, channel.userInfo.getUid(), "",
                        "umi", channel.callBack);
            }
        } else {
            if (channel.callBack != null) {
                channel.notifyLoginFailed();
            }
        }

    }

    @Override
    public void onLogout(int status, Object desc) {

        if (status == 0) {
            channel.userInfo = null;
            channel.callBack.logoutOnFinish("注销成功", 0);
        } else {
            channel.callBack.logoutOnFinish("注销失败", -1);
        }

    }
}
