/*
 * Submits the player's extended data to the server for the Tencent channel, keyed by the session
 * openid with an empty time value and the yaowanqq tag, then sets PhoneInfoUtil.isFirst to true.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class QQLoginReportRunnable
        implements Runnable {
    final TencentChannel channel;
    final Activity activity;
    final CommonSdkExtendData extendData;

    QQLoginReportRunnable(TencentChannel tencentChannel, Activity activity, CommonSdkExtendData commonSdkExtendData) {
        this.channel = tencentChannel;
        this.activity = activity;
        this.extendData = commonSdkExtendData;
    }

    @Override
    public void run() {
        // Gives this worker thread its own Looper, and the Looper.loop() call at the end handles
        // the messages already queued, then returns as that looper is quit.
        Looper.prepare();
        ServerApi.getInstance(activity).submitExtendData(TencentChannel.userInfo.openid, this.extendData, "", "yaowanqq");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
