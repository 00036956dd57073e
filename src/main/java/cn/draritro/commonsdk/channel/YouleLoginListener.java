/*
 * Receives the SDK login result for YouleChannel. Code 1 stores the uid and reports the login
 * under the "youle" tag; any other code is reported as a login failure with that code.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.xdwan.gamesdk.init.LoginCallBackListener;

class YouleLoginListener implements LoginCallBackListener {
    final YouleChannel channel;

    YouleLoginListener(YouleChannel youlechannel) {
        channel = youlechannel;
    }

    public void callback(int i, String s) {
        if (i == 1) {
            YouleChannel.uid = s;
            SdkCallbackUtil.loginSuccess(channel.activity, s, "", "youle", channel.callBack);
        } else {
            channel.notifyCallBack(i);
        }
    }
}
