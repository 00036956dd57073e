package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.zhiyou.common.OmnPayListener;

class PayResultHandler3 implements OmnPayListener {
  final StopReporterCt sdk;

  PayResultHandler3(StopReporterCt sdk) {
    this.sdk = sdk;
  }

  public void onFinished(int code, String message) {
    if(code == 1) {
      SdkCallbackUtil.notifyPayResult(StopReporterCt.getCallBack(this.sdk), (byte)0);
    } else {
      SdkCallbackUtil.notifyPayResult(StopReporterCt.getCallBack(this.sdk), (byte)-2);
    }

  }
}
