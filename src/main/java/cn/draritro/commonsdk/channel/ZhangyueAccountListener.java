/*
 * Receives the account provider's login result. A successful result starts VerifyTokenTask, which
 * checks the session with the server before login succeeds. A failed result or an error reports
 * login failure with code -1.
 */
package cn.draritro.commonsdk.channel;

import android.util.Log;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.zhangyue.iReader.account.IAccountProviderListener;

class ZhangyueAccountListener implements IAccountProviderListener {
    final ZhangyueChannel channel;

    ZhangyueAccountListener(ZhangyueChannel zhangyueChannel) {
        channel = zhangyueChannel;
    }

    public void onError(int i) {
        Log.e("LOG", (new StringBuilder("ERROR:")).append(i).toString());
        SdkCallbackUtil.loginFailed(
                channel.activity, ZhangyueChannel.callBack, -1);
    }

    public void onResult(boolean flag, final String uid, final String sessionId) {
        if (flag) {
            LogUtil.log((new StringBuilder("授权成功，去服务器校验登陆 uid = ")).append(uid).toString());
            // The version is fixed at "1.0". execute runs verification in the background, and the
            // outcome arrives through the channel's handler.
            new VerifyTokenTask(channel, channel.appId, uid, sessionId, "1.0").execute(new Void[0]);
            return;
        } else {
            SdkCallbackUtil.loginFailed(
                    channel.activity, ZhangyueChannel.callBack, -1);
            return;
        }
    }
}
