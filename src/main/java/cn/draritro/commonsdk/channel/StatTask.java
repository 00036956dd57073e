/*
 * Runs on a worker thread to send a channel's extended game data to the server, along with the
 * channel token and the seconds elapsed since LediSdkChannel.loginTime, and then sets
 * PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class StatTask implements Runnable {
    final LediSdkChannel channel;
    final CommonSdkExtendData extendData;

    StatTask(LediSdkChannel channel, CommonSdkExtendData extendData) {
        super();
        this.channel = channel;
        this.extendData = extendData;
        return;
    }

    @Override
    public void run() {
        Looper.prepare();
        // Elapsed time is sent in whole seconds, for example 125400 ms after login gives "125".
        ServerApi.getInstance(this.channel.mActivity).submitExtendData(this.channel.token, this.extendData, String.valueOf((System.currentTimeMillis() - LediSdkChannel.loginTime) / 1000), "44755");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
        return;
    }
}
