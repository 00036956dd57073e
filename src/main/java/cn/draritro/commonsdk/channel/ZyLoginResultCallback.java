/*
 * Receives the result of the cn.draritro.sdk login for ZySdkAdapter and forwards it to SdkCallbackUtil
 * under the channel tag "zysc".
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;
import cn.draritro.sdk.api.LoginCallBack;

/**
 * 自有登录回调
 */
class ZyLoginResultCallback implements LoginCallBack {
    final ZySdkAdapter owner;

    ZyLoginResultCallback(ZySdkAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void callback(int resultCode, String uid, String username, String appid, String logToServer) {
        LogUtil.log("callback" + resultCode);
        // Only code 0 counts as success. Success is reported first and the uid is then stored in
        // ZySdkAdapter.uid; every other code reports failure -1.
        if (resultCode == 0) {
            SdkCallbackUtil.loginSuccess(this.owner.activity, uid, "", "zysc", this.owner.callBack);
            ZySdkAdapter.uid = uid;
            return;
        }
        SdkCallbackUtil.loginFailed(this.owner.activity, this.owner.callBack, -1);
    }
}
