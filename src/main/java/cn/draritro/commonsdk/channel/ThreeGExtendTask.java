/*
 * Runnable for Game2324Sdk that sends extend data to ServerApi under the channel tag "3g", with
 * the static uid and the seconds elapsed since the static loginTime.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class ThreeGExtendTask implements Runnable {
    final Activity activity;
    final Game2324Sdk owner;
    final CommonSdkExtendData extendData;

    ThreeGExtendTask(Game2324Sdk game2324, Activity activity, CommonSdkExtendData extendData) {
        this.owner = game2324;
        this.activity = activity;
        this.extendData = extendData;
    }

    @Override
    public void run() {
        // prepare must come before loop; loop runs this worker thread's message queue after the
        // submit until the looper quits.
        Looper.prepare();
        long l2 = System.currentTimeMillis();


        // Whole seconds since login, for example (1,130,000 − 1,000,000) / 1000 = 130.
        long time = (l2 - Game2324Sdk.loginTime) / 1000;

        // The elapsed time is sent as text; uid is read at run time, so a login that finishes in
        // between changes it.
        ServerApi.getInstance(this.activity).submitExtendData(Game2324Sdk.uid, this.extendData, time + "", "3g");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
