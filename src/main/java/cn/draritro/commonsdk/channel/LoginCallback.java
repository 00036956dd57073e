/*
 * Forwards the Qihoo dispatcher's login result to the QihooChannel: a non-empty response string is
 * logged and passed to handleLoginResponse, while a null or empty one is reported through
 * notifyLoginFailure with code 2.
 */
package cn.draritro.commonsdk.channel;

import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import cn.draritro.commonsdk.util.LogUtil;

class LoginCallback implements IDispatcherCallback
{

    final QihooChannel adapter;

    LoginCallback(QihooChannel qihoochannel)
    {
        super();
        adapter = qihoochannel;
    }

    public void onFinished(String s)
    {
        if (!TextUtils.isEmpty(s))
        {
            LogUtil.log(s, "commonSDK");
            adapter.handleLoginResponse(s);
        } else
        {
            adapter.notifyLoginFailure((byte)2);
        }
    }
}
