/*
 * Receives the resume listener's finish event and takes no action on it.
 */
package cn.draritro.commonsdk.channel;

import com.zhiyou.common.OmnResumeListener;

class ResumeListener implements OmnResumeListener {
  final ZhiyouSdkAdapter sdk;

  ResumeListener(ZhiyouSdkAdapter sdk) {
    this.sdk = sdk;
  }

  public void onFinished() {
  }
}
