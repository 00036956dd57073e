package cn.draritro.commonsdk.channel;

import com.zhiyou.common.OmnResumeListener;

class ResumeListener implements OmnResumeListener {
  final StopReporterCt sdk;

  ResumeListener(StopReporterCt sdk) {
    this.sdk = sdk;
  }

  public void onFinished() {
  }
}
