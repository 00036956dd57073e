/*
 * Turns the login verification status, delivered as a String in Message.obj, into the final login
 * callback on the handler's thread. Only the exact string "ok" counts as success. That case fills
 * the CommonBackLoginInfo from SQwanChannel's static sessionToken and the channel's instance
 * fields before calling onLoginSuccess. A null or any other string reports login failure -1.
 */
package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;

import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

class SQwanLoginHandler extends Handler {
    final SQwanChannel lifecycle;

    SQwanLoginHandler(SQwanChannel lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void handleMessage(Message msg) {
        // The cast expects every message to carry a String or null; any other object type would
        // throw here.
        String statusCode = (String) msg.obj;
        if (statusCode != null) {
            if ("ok".equals(statusCode)) {
                CommonBackLoginInfo loInfo = CommonBackLoginInfo.getInstance();
                loInfo.userId = SQwanChannel.sessionToken;
                loInfo.statusCode = 0;
                // The change-user flag comes from whichever listener last called
                // handleLoginResult.
                loInfo.isChangeUser = lifecycle.isChangeUser;
                loInfo.userName = lifecycle.userName;
                // The timestamp is the current time in milliseconds, stored as text.
                loInfo.timestamp = System.currentTimeMillis() + "";
                SdkCallbackUtil.loginSuccess(lifecycle.activity, loInfo, "37", lifecycle.callback);
            } else {
                SdkCallbackUtil.loginFailed(lifecycle.activity, lifecycle.callback, -1);
            }
        } else {
            SdkCallbackUtil.loginFailed(lifecycle.activity, lifecycle.callback, -1);
        }
    }
}
