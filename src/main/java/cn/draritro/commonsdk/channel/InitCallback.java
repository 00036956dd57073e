/*
 * Receives a Qihoo SDK dispatcher result and only logs it; the held QihooChannel is never used
 * here.
 */
package cn.draritro.commonsdk.channel;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import cn.draritro.commonsdk.util.LogUtil;

class InitCallback implements IDispatcherCallback {
    final QihooChannel channel;

    InitCallback(QihooChannel channel) {
        super();
        this.channel = channel;
        return;
    }

    public void onFinished(String result) {
        LogUtil.log(new StringBuilder().append("getSettingIntent ").append(result).toString());
        return;
    }
}
