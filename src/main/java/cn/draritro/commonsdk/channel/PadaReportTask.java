/*
 * Sends extended data for the current Pada user to the server on a worker thread, together with
 * the whole seconds since the last login. It resets PhoneInfoUtil.isFirst afterwards.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class PadaReportTask implements Runnable {
    final PadaChannel channel;
    final CommonSdkExtendData extendData;
    final Activity activity;
    PadaReportTask(PadaChannel padaChannel,
                           CommonSdkExtendData commonSdkExtendData,
                           Activity activity2) {
        channel = padaChannel;
        extendData = commonSdkExtendData;
        activity=activity2;
    }

    @Override
    public void run() {
        Looper.prepare();
        long curTime = System.currentTimeMillis();
        // Milliseconds since PadaChannel.loginTime; dividing by 1000 truncates, so 125400 ms is
        // sent as "125". If login never ran, loginTime is still 0 and this is the full epoch time.
        long wastTime = curTime - PadaChannel.loginTime;
        // Nothing is sent without a uid or data, but isFirst is still reset below.
        if (!TextUtils.isEmpty(channel.uid) && extendData != null) {
            ServerApi.getInstance(activity).submitExtendData(channel.uid, extendData,
                    wastTime / 1000 + "", "pada");
        }
        PhoneInfoUtil.isFirst = true;
        // The queued quit lets loop() return at once, so the thread finishes.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
