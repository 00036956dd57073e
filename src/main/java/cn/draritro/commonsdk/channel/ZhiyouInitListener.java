/*
 * Translates the SDK's init result into the common callback: 1 reports success, 3 reports failure,
 * and 2 or any other value reports nothing. An account switch is reported as a successful relogin.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.CommonSdkCallBack;

import com.zhiyou.common.OmnInitListener;

class ZhiyouInitListener implements OmnInitListener {
  final ZhiyouSdkAdapter adapter;
  final CommonSdkCallBack callBack;

  ZhiyouInitListener(ZhiyouSdkAdapter adapter, CommonSdkCallBack callBack) {
    this.adapter=adapter;
    this.callBack=callBack;
  }

  @Override
  public void onFinished(int result) {
    if (result == 1) {
      callBack.initOnFinish("初始化成功", 0);
    } else if (result == 3) {
      callBack.initOnFinish("初始化失败", -1);
    } else if (result == 2) {
    }
  }

  @Override
  public void onSwitchAccount() {
    callBack.ReloginOnFinish("切换账号成功", 0);
  }

}
