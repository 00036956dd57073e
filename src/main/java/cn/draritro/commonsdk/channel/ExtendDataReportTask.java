/*
 * Runs on a worker thread and sends the game's extra player data to the server along with the
 * seconds since login. Afterwards it sets the first-run flag in the phone info helper.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class ExtendDataReportTask implements Runnable {
  final ZhiyouSdkAdapter sdk;
  final CommonSdkExtendData extendData;
  final Activity activity;

  ExtendDataReportTask(ZhiyouSdkAdapter sdk, CommonSdkExtendData extendData, Activity activity) {
    this.sdk = sdk;
    this.extendData = extendData;
    this.activity = activity;
  }

  @Override
  public void run() {
    Looper.prepare();
    // This is turned into whole seconds by integer division below, so 125400 ms becomes "125".
    long elapsed = System.currentTimeMillis() - ZhiyouSdkAdapter.loginTime;
    // With no user id or null data nothing is sent, but the flag below is still set.
    if(!TextUtils.isEmpty(this.sdk.userId) && this.extendData != null) {
      ServerApi.getInstance(this.activity).submitExtendData(this.sdk.userId, this.extendData, elapsed / 1000L + "", "huanliu");
    }

    PhoneInfoUtil.isFirst = true;
    Looper.myLooper().quitSafely();
    Looper.loop();
  }
}
