/*
 * Submits the player's extended data to the server under the sogou tag, keyed by SogouChannel.userId. It
 * also sends the elapsed time since SogouChannel.loginTime, then sets PhoneInfoUtil.isFirst to
 * true, all on a thread with its own Looper.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class SogouReportRunnable
        implements Runnable {
    final SogouChannel channel;
    final Activity activity;
    final CommonSdkExtendData extendData;

    SogouReportRunnable(SogouChannel sogouChannel, Activity activity, CommonSdkExtendData commonSdkExtendData) {
        this.channel = sogouChannel;
        this.activity = activity;
        this.extendData = commonSdkExtendData;
    }

    @Override
    public void run() {
        // Prepares a Looper for this worker thread, and the Looper.loop() call at the end blocks
        // it until that looper is quit.
        Looper.prepare();
        // elapsed time since the stored start time, in seconds
        ServerApi.getInstance(activity).submitExtendData(SogouChannel.userId, this.extendData, ((System.currentTimeMillis() - SogouChannel.loginTime) / 1000) + "", "sogou");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
