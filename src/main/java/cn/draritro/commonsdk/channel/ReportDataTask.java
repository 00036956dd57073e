/*
 * Runnable that reports role data to the server for ZenChannel on a worker thread. It sends the
 * shared sessionToken and the seconds elapsed since lastLoginTime, then sets
 * PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class ReportDataTask implements Runnable {
    final ZenChannel lifecycle;
    final Activity activity;
    final CommonSdkExtendData extendData;

    ReportDataTask(ZenChannel lifecycle, Activity activity, CommonSdkExtendData extendData) {
        this.lifecycle = lifecycle;
        this.activity = activity;
        this.extendData = extendData;
    }

    @Override
    public void run() {
        // Gives this worker thread a Looper, which Android requires for Handlers created on it;
        // loop() below then runs the messages already queued after the report, and returns.
        Looper.prepare();
        // Elapsed time is sent as whole seconds in text: 90500 ms since login gives "90".
        ServerApi.getInstance(activity).submitExtendData(ZenChannel.sessionToken, extendData, (System.currentTimeMillis() - ZenChannel.lastLoginTime) / 1000 + "", "zen");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
