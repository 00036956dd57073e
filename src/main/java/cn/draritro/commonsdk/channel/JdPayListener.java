/*
 * Maps the channel SDK's payment result to a charge result: -2 for a failed payment and 0 for a
 * successful one.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.jdkj.jdsdk.PayResultListener;

class JdPayListener implements PayResultListener {
  final JdkjSdk jdkjSdk;

  JdPayListener(JdkjSdk jdkjSdk) {
    this.jdkjSdk = jdkjSdk;
  }

  public void payFail() {
    SdkCallbackUtil.chargeResult(this.jdkjSdk.callBack, (byte)-2);
  }

  public void paySuccess() {
    SdkCallbackUtil.chargeResult(this.jdkjSdk.callBack, (byte)0);
  }
}
