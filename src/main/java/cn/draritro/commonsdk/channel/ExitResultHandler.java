package cn.draritro.commonsdk.channel;

import com.zhiyou.common.OmnExitListener;

class ExitResultHandler implements OmnExitListener {
  final StopReporterCt sdk;

  ExitResultHandler(StopReporterCt sdk) {
    this.sdk = sdk;
  }

  public void onFinished() {
    StopReporterCt.getCallBack(this.sdk).exitViewOnFinish("退出游戏", 0);
  }
}
