package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.zhiyou.common.OmnPayListener;

class PayResultHandler3 implements OmnPayListener {
  final ZhiyouSdkAdapter sdk;

  PayResultHandler3(ZhiyouSdkAdapter sdk) {
    this.sdk = sdk;
  }

  public void onFinished(int code, String message) {
    if(code == 1) {
      SdkCallbackUtil.chargeResult(this.sdk.callBack, (byte)0);
    } else {
      SdkCallbackUtil.chargeResult(this.sdk.callBack, (byte)-2);
    }

  }
}
