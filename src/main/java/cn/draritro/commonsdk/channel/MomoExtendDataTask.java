/*
 * Uploads role data for the Momo channel on a worker thread, using the user id and login time held
 * by MomoAdapter.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class MomoExtendDataTask implements Runnable {
    final MomoAdapter adapter;

    final Activity activity;

    final CommonSdkExtendData extendData;

    MomoExtendDataTask(MomoAdapter adapter, Activity activity, CommonSdkExtendData extendData) {
        this.adapter = adapter;
        this.activity = activity;
        this.extendData = extendData;
    }

    @Override
    public void run() {
        Looper.prepare();
        // Login at 1,000,000 ms and run at 1,125,500 ms gives 125500 ms, which is sent as "125"
        // seconds after integer division.
        long onlineTime = System.currentTimeMillis() - MomoAdapter.loginTimestamp;

        // Nothing is sent until getChargeMsg or submitExtendData has filled personalInfo.
        if (adapter.personalInfo != null) {
            ServerApi.getInstance(activity).submitExtendData(adapter.personalInfo.getUserId(), extendData, (onlineTime / 1000) + "", "momo");
        }

        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop(); // 进入loop中的循环，查看消息队列
    }
}
