/*
 * Worker-thread job that submits extended game data for the static SinaChannel.userId under the
 * "sina" channel name. Play time is measured in seconds from SinaChannel.loginTime, and the job
 * then sets PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class SinaStatTask implements Runnable {
    final Activity activity;
    final SinaChannel channel;
    final CommonSdkExtendData extendData;

    SinaStatTask(SinaChannel channel, Activity activity, CommonSdkExtendData extendData) {
        super();
        this.channel = channel;
        this.activity = activity;
        this.extendData = extendData;
        return;
    }

    @Override
    public void run() {
        // A Looper is prepared for this thread before the request; Looper.loop then lets the
        // thread process the messages already queued until the looper quits.
        Looper.prepare();
        ServerApi.getInstance(this.activity).submitExtendData(SinaChannel.userId, this.extendData,
                String.valueOf((System.currentTimeMillis() - SinaChannel.loginTime) / 1000), "sina");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
        return;
    }
}
