/*
 * Handles the data returned by an account switch on the QihooChannel. Non-empty data is passed to
 * handleLoginResponse. Null or empty data counts as a login failure with code 2, because
 * TextUtils.isEmpty covers both cases.
 */
package cn.draritro.commonsdk.channel;

import android.text.TextUtils;

import cn.draritro.commonsdk.util.LogUtil;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

class SwitchAccountCallback implements IDispatcherCallback{

    final QihooChannel handler;

    SwitchAccountCallback(QihooChannel qihoochannel) {
        handler = qihoochannel;
    }

    public void onFinished(String s) {
        LogUtil.log((new StringBuilder("mAccountSwitchCallback, data is ")).append(s).toString());
        if (!TextUtils.isEmpty(s)) {
            handler.handleLoginResponse(s);
            return;
        } else {
            handler.notifyLoginFailure(2);
            return;
        }
    }

}
