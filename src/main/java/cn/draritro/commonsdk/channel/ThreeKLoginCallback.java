/*
 * Reports a 3k login result: on success it reports the uid with an empty user name and stores it
 * in ChannelSdk.uid.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;
import cn.draritro.sdk.api.LoginCallBack;

class ThreeKLoginCallback implements LoginCallBack {
    final ChannelSdk adapter;

    final Activity activity;

    ThreeKLoginCallback(ChannelSdk adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    public void callback(int arg0, String arg1, String arg2, String arg3, String arg4) {
        LogUtil.log("arg0 " + arg0 + "arg1 " + arg1);
        // arg0 0 means success and arg1 holds the uid. Any other arg0 goes unchanged to
        // sendCallbackResult.
        if (arg0 == 0) {
            SdkCallbackUtil.loginSuccess(this.activity, arg1, "", "3k", adapter.callBack);
            // Stored only after loginSuccess returns, so code reached from loginSuccess still sees
            // the old uid.
            ChannelSdk.uid = arg1;
        } else {
            this.adapter.sendCallbackResult(arg0);
        }
    }
}
