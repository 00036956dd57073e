package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.zhiyou.common.OmnPayListener;

class ZhiyouPayResultHandler implements OmnPayListener {
  final ZhiyouSdkAdapter sdk;

  ZhiyouPayResultHandler(ZhiyouSdkAdapter sdk) {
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
