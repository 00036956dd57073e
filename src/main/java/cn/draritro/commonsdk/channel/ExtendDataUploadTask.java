/*
 * Uploads extend data on a worker thread, sending the current Anzhi userId and the whole seconds
 * since login; e.g. a login 90500 ms ago sends "90".
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class ExtendDataUploadTask implements Runnable {

    final AnzhiSdkAdapter adapter;

    final Activity activity;

    final CommonSdkExtendData extendData;

    ExtendDataUploadTask(AnzhiSdkAdapter adapter, Activity activity, CommonSdkExtendData extendData) {
        this.adapter = adapter;
        this.activity = activity;
        this.extendData = extendData;
    }

    @Override
    public void run() {
        // loop() handles the messages already queued, so this thread ends after the upload.
        Looper.prepare();
        ServerApi.getInstance(this.activity).submitExtendData(adapter.userId, this.extendData,
                String.valueOf((System.currentTimeMillis() - adapter.loginTimestamp) / 1000), "anzhi");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
