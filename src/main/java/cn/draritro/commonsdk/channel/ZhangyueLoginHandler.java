/*
 * Receives the login verification outcome posted by VerifyTokenTask. It runs on the Looper of the
 * thread that created the handler.
 */
package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

class ZhangyueLoginHandler extends Handler {
    final ZhangyueChannel channel;

    ZhangyueLoginHandler(ZhangyueChannel zhangyueChannel) {
        channel = zhangyueChannel;
    }

    @Override
    public void handleMessage(Message message) {
        // The message obj must be a non-null String, or the equals call fails. VerifyTokenTask
        // always sets "ok" or "err".
        String s = (String) message.obj;
        if (s.equals("ok")) {
            // Only "ok" counts as success. ZhangyueChannel.uid is passed as both user-id
            // arguments.
            SdkCallbackUtil.loginSuccess(
                    channel.activity, ZhangyueChannel.uid, ZhangyueChannel.uid,
                    "zhangyue",
                    ZhangyueChannel.callBack);
            return;
        } else {
            SdkCallbackUtil.loginFailed(channel.activity, ZhangyueChannel.callBack, -1);
            return;
        }
    }
}
