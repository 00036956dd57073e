/*
 * Reports a role's extended data to the game server on its own worker thread under the "anfan"
 * channel tag, using the user id and login time that AnFengSdk keeps in static fields.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class AnFengRoleInfoTask implements Runnable {
    final CommonSdkExtendData data;
    final AnFengSdk owner;
    final Activity activity;
    
    AnFengRoleInfoTask(final AnFengSdk owner, final Activity activity, final CommonSdkExtendData data) {
        this.owner = owner;
        this.activity = activity;
        this.data = data;
    }
    
    @Override
    public void run() {
        Looper.prepare();
        // Elapsed seconds since login, e.g. 125400 ms elapsed gives 125400 / 1000 = 125, sent as
        // "125".
        ServerApi.getInstance(this.activity).submitExtendData(AnFengSdk.userId, this.data, String.valueOf((System.currentTimeMillis() - AnFengSdk.loginTime) / 1000L) + "", "anfan");
        PhoneInfoUtil.isFirst = true;
        // Quitting before loop() means the loop returns at once instead of blocking the thread.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
