/*
 * Runnable for ZySdkAdapter that sends extend data to ServerApi under the channel tag "zysc", with
 * the uid from uid and the seconds elapsed since the login time from loginStartTime.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class ZyscExtendTask implements Runnable {
    final Activity activity;
    final ZySdkAdapter owner;
    final CommonSdkExtendData extendData;

    ZyscExtendTask(ZySdkAdapter adapter, Activity activity, CommonSdkExtendData extendData) {
        this.owner = adapter;
        this.activity = activity;
        this.extendData = extendData;
    }

    @Override
    public void run() {
        // prepare must come before loop; loop then runs the messages already in this thread's queue
        // and returns, so the thread ends after the submit.
        Looper.prepare();
        long l2 = System.currentTimeMillis();
        long loginTime = ZySdkAdapter.loginStartTime;
        // Example: a login at 1,000,000 ms and a current time of 1,065,500 ms give 65, which is
        // sent as "65".
        long time = (l2 - loginTime) / 1000;

        ServerApi.getInstance(this.activity).submitExtendData(ZySdkAdapter.uid, this.extendData, time + "", "zysc");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
