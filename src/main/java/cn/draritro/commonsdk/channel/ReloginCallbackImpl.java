/*
 * Handles a login callback. Code 0 reports success with the given uid and stores it in the static
 * ChannelSdk.uid; any other code is passed to sendCallbackResult.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;
import cn.draritro.sdk.api.LoginCallBack;

class ReloginCallbackImpl implements LoginCallBack {
  final ChannelSdk loginHelper;
  final Activity activity;

  ReloginCallbackImpl(ChannelSdk loginHelper, Activity activity) {
    this.loginHelper = loginHelper;
    this.activity = activity;
  }

  /**
   * data1, data2 and data3 are not read.
   */
  public void callback(int code, String uid, String data1, String data2, String data3) {
    LogUtil.log("callback" + code);
    if(code == 0) {
      SdkCallbackUtil.loginSuccess(this.activity, uid, "", "3k", this.loginHelper.callBack);
      ChannelSdk.uid = uid;
    } else {
      this.loginHelper.sendCallbackResult(code);
    }

  }
}
