/*
 * Runnable started by GuangsuChannel.submitExtendData that submits the extended data for the
 * logged-in uid, together with the seconds since the last login call.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class GuangsuExtendDataTask implements Runnable {
    final GuangsuChannel sdk;
    final CommonSdkExtendData data;
    final Activity activity;

    GuangsuExtendDataTask(GuangsuChannel channel, CommonSdkExtendData argData, Activity argAct) {
        this.sdk = channel;
        this.data = argData;
        this.activity = argAct;
    }

    @Override
    public void run() {
        // Gives this worker thread a Looper; loop() at the end handles the messages already queued
        // by the submission, then returns so the thread ends.
        Looper.prepare();
        // time since login, reported in seconds
        long d = System.currentTimeMillis() - GuangsuChannel.loginTime;
        // Nothing is sent without a logged-in uid or with null data; for example, 90500 ms since
        // login is sent as "90".
        if (!(this.sdk.userInfo == null
                || TextUtils.isEmpty(this.sdk.userInfo.getUid())
                || this.data == null)) {
            ServerApi.getInstance(this.activity).submitExtendData(this.sdk.userInfo.getUid(), this.data, (d / 1000) + "", "gs");
        }
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
