/*
 * Sends extended data for the current YayaWan user to the server on a worker thread, with the
 * whole seconds since the last login. It resets PhoneInfoUtil.isFirst afterwards.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class YayaWanReportTask implements Runnable{
  final  YayaWanChannel channel;
  final  CommonSdkExtendData extendData;
  final Activity activity;

    YayaWanReportTask(YayaWanChannel yayaWanChannel,
                              CommonSdkExtendData commonSdkExtendData,
                              Activity activity){
    channel=yayaWanChannel;
    extendData = commonSdkExtendData;
     this.activity=activity;
}
    @Override
    public void run() {
        Looper.prepare();
        long curTime = System.currentTimeMillis();
        // Milliseconds since YayaWanChannel.loginTime; integer division by 1000 means 90500 ms is
        // sent as "90". If login never ran, loginTime is 0 and this is the full epoch time.
        long wastTime = curTime - YayaWanChannel.loginTime;
        // Skipped without a uid, which only a successful login sets, or without data; isFirst is
        // reset either way.
        if (!TextUtils.isEmpty(channel.uid) && extendData != null) {
            ServerApi.getInstance(activity).submitExtendData(channel.uid, extendData,
                    wastTime / 1000 + "", "yayawan");
        }
        PhoneInfoUtil.isFirst = true;
        // The queued quit lets loop() return at once, so the thread ends.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
