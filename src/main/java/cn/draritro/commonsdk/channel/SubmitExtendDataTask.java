package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class SubmitExtendDataTask implements Runnable {
    final LinyouSdkAdapter sdk;
    final Activity activity;
    final CommonSdkExtendData extendData;

    SubmitExtendDataTask(LinyouSdkAdapter sdk, Activity activity,
            CommonSdkExtendData extendData) {
        this.sdk = sdk;
        this.activity = activity;
        this.extendData = extendData;
    }

    @Override
    public void run() {
        // prepare gives this thread a message queue. The loop call at the end then handles the
        // messages already queued and returns, so the thread finishes after the report.
        Looper.prepare();
        // Elapsed time since startTime is sent in whole seconds. For example, 125,400 ms is sent
        // as "125".
        long time = System.currentTimeMillis() - LinyouSdkAdapter.startTime;
        ServerApi.getInstance(activity)
                .submitExtendData(LinyouSdkAdapter.userId, extendData, time / 1000 + "", "linyou");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();


    }
}
