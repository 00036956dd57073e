/*
 * Runnable started by submitExtendData. It uploads the role data together with the static
 * gameUserId and the number of seconds since the last login.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * 上报角色扩展数据及登录时长
 */
class ExtendDataUploader implements Runnable {
    final WinAdsSdkAdapter adapter;
    final Activity activity;
    final CommonSdkExtendData extendData;

    ExtendDataUploader(WinAdsSdkAdapter winadssdkhandler, Activity activity1, CommonSdkExtendData extenddata) {
        this.adapter = winadssdkhandler;
        this.activity = activity1;
        this.extendData = extenddata;
    }

    @Override
    public void run() {
        // Looper.prepare gives this worker thread a message queue, and Looper.loop then handles
        // the messages already queued before the looper quits safely.
        Looper.prepare();
        // Converts milliseconds to whole seconds: a login 90,500 ms ago gives 90.
        long duration = (System.currentTimeMillis() - WinAdsSdkAdapter.loginTime) / 1000;
        ServerApi.getInstance(activity).submitExtendData(WinAdsSdkAdapter.gameUserId, extendData, duration + "", "ddle");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }

}
