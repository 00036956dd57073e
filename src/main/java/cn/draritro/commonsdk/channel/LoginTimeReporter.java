/*
 * Runs on a worker thread to send the extend data to the server with the seconds elapsed since the
 * last login, tagged with the channel name, and then sets the shared first-time flag.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class LoginTimeReporter implements Runnable {


    final Activity activity;
    final CommonSdkExtendData data;
    final JoloSdkAdapter outer;

    LoginTimeReporter(JoloSdkAdapter outer, Activity activity,
                             CommonSdkExtendData extendData) {
        this.outer=outer;

        this.activity = activity;
        this.data = extendData;

    }

    @Override
    public void run() {
        Looper.prepare();
        // loginTime is static, so this uses the value from the latest login() call; for example,
        // 125,400 ms elapsed is sent as "125".
        long ontime = System.currentTimeMillis() - outer.loginTime;
        ServerApi.getInstance(activity).submitExtendData(outer.userInfo.getUserId(),
                data, ontime / 1000 + "", "jolo");
        PhoneInfoUtil.isFirst=true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
