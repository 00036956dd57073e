package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.zhiyou.common.OmnLoginListener;
import com.zhiyou.common.SdkData;
import com.zhiyou.common.UserData;
import com.zhiyou.proxy.SdkProxy;

class ZhiyouLoginResultHandler implements OmnLoginListener {
  final ZhiyouSdkAdapter sdk;
  final Activity activity;

  ZhiyouLoginResultHandler(ZhiyouSdkAdapter sdk, Activity activity) {
    this.sdk = sdk;
    this.activity = activity;
  }

  public void onFinished(int code, String message) {
    if(code == 1) {
      SdkProxy proxy = SdkProxy.getInstance();
      UserData userData = proxy.getUserData();
      SdkData sdkData = proxy.getSdkData();
      userData.getPlatUid();
      this.sdk.userId = userData.getId();
      userData.getTicket();
      sdkData.getChannel();
      this.sdk.activity.runOnUiThread(new LoginUiRunnable(this));
    } else if(code == 2) {
      SdkCallbackUtil.loginFailed(this.sdk.activity, this.sdk.callBack, (byte)2);
    } else {
      SdkCallbackUtil.loginFailed(this.sdk.activity, this.sdk.callBack, (byte)-1);
    }

  }
}
