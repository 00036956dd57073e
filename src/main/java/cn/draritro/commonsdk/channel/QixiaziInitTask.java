/*
 * Reports a role's extended data to the game server on its own worker thread under the "qixiazi"
 * channel tag, with seconds since the login time that QixiaziSdk stores statically.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class QixiaziInitTask implements Runnable {
    final QixiaziSdk owner;
    final CommonSdkExtendData data;
    final Activity activity;
    
    QixiaziInitTask(final QixiaziSdk owner, final Activity activity, final CommonSdkExtendData data) {
        this.owner = owner;
        this.activity = activity;
        this.data = data;
    }
    
    @Override
    public void run() {
        Looper.prepare();
        // Integer division drops the remainder, e.g. 9999 ms elapsed is sent as "9".
        ServerApi.getInstance(this.activity).submitExtendData(QixiaziSdk.userId, this.data, String.valueOf((System.currentTimeMillis() - QixiaziSdk.loginTime) / 1000L) + "", "qixiazi");
        PhoneInfoUtil.isFirst = true;
        // Because quit is requested first, loop() returns immediately and the thread can end.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
