/*
 * Worker-thread task that reports the session length to the server with the "zhangyue" tag. Unlike
 * ServerSelectTask, it passes nothing to an SDK.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class ZhangyueServerTask implements Runnable {
    final ZhangyueChannel channel;
    final CommonSdkExtendData extendData;
    final Activity activity;

    ZhangyueServerTask(ZhangyueChannel zhangyueChannel, Activity activity, CommonSdkExtendData extenddata) {
        channel = zhangyueChannel;
        this.activity = activity;
        extendData = extenddata;
    }

    @Override
    public void run() {
        Looper.prepare();
        // For example, 90500 ms since login becomes "90" after integer division by 1000.
        long l = System.currentTimeMillis() - ZhangyueChannel.loginTime;
        ServerApi.getInstance(activity).submitExtendData(ZhangyueChannel.uid, extendData, l / 1000L + "", "zhangyue");
        PhoneInfoUtil.isFirst = true;
        // Processes the messages queued by the submission, then lets the thread end.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
