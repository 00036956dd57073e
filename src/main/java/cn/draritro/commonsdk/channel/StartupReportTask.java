/*
 * Runs on a worker thread and submits extend data along with the whole seconds elapsed since the
 * adapter's login time, then sets PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * 上报扩展数据的任务
 *
 */
class StartupReportTask implements Runnable {
    final YyhuiSdkAdapter owner;
    final Activity activity;
    final CommonSdkExtendData extendData;

    StartupReportTask(YyhuiSdkAdapter owner,
                      Activity activity,
                      CommonSdkExtendData extendData) {
        this.owner = owner;
        this.activity = activity;
        this.extendData = extendData;
    }

    @Override
    public void run() {
        // The thread gets a Looper before the server call, and Looper.loop afterwards handles the
        // messages already queued, then quits so the thread can end.
        Looper.prepare();
        long startTime = System.currentTimeMillis();
        // Milliseconds are cut down to whole seconds; for example, 125800 ms since login gives
        // 125.
        long deltaTime = (startTime - YyhuiSdkAdapter.loginTime) / 1000;
        ServerApi.getInstance(activity).submitExtendData(YyhuiSdkAdapter.uid,
                extendData, deltaTime + "", "yyhui");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
