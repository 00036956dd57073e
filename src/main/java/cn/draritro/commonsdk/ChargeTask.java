/*
 * Runs one channel charge request on the thread that executes it. A five-second TimeoutTask is
 * armed before the blocking getChargeMsg call and cancelled after it returns, and the result
 * string is posted to the SDK handler as message what 0.
 */
package cn.draritro.commonsdk;

import android.app.Activity;
import android.os.Message;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;

import java.util.Timer;

class ChargeTask implements Runnable {

    final PlatformSdkImpl sdk;
    final CommonSdkChargeInfo chargeInfo;
    final Activity activity;


    ChargeTask(PlatformSdkImpl sdk, CommonSdkChargeInfo chargeInfo, Activity activity) {
        this.sdk = sdk;
        this.chargeInfo = chargeInfo;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Cleared first so TimeoutTask, which reads this same field, posts -1 if it fires before
        // getChargeMsg returns.
        sdk.chargeResponded = false;
        Timer timer = new Timer();
        timer.schedule(new TimeoutTask(this), 5000L);
        String str = sdk.channelSdk.getChargeMsg(chargeInfo, activity);
        timer.cancel();
        Message msg = new Message();
        msg.what = 0;
        msg.obj = str;
        sdk.handler.sendMessage(msg);
        sdk.chargeResponded = true;
    }

}
