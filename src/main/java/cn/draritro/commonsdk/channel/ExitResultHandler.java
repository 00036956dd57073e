/*
 * Reports the exit listener's finish to the adapter's callback as an exit with code 0.
 */
package cn.draritro.commonsdk.channel;

import com.zhiyou.common.OmnExitListener;

class ExitResultHandler implements OmnExitListener {
  final ZhiyouSdkAdapter sdk;

  ExitResultHandler(ZhiyouSdkAdapter sdk) {
    this.sdk = sdk;
  }

  public void onFinished() {
    this.sdk.callBack.exitViewOnFinish("退出游戏", 0);
  }
}
