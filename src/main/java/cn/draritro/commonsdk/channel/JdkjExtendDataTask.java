package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class JdkjExtendDataTask implements Runnable {
  final JdkjSdk jdkjSdk;
  final CommonSdkExtendData extendData;

  JdkjExtendDataTask(JdkjSdk jdkjSdk, CommonSdkExtendData extendData) {
    this.jdkjSdk = jdkjSdk;
    this.extendData = extendData;
  }

  @Override
  public void run() {
    Looper.prepare();
    long elapsed = System.currentTimeMillis() - JdkjSdk.startTime;
    ServerApi.getInstance(this.jdkjSdk.activity).submitExtendData(JdkjSdk.userId, this.extendData, elapsed / 1000L + "", "jdkj");
    PhoneInfoUtil.isFirst = true;
    Looper.myLooper().quitSafely();
    Looper.loop();
  }
}
