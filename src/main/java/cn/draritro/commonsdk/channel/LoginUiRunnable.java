/*
 * Shows the SDK's floating bar on the login handler's activity. It then reports a successful login
 * to the game's callback with the adapter's user id and an empty user name.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.zhiyou.proxy.SdkProxy;

class LoginUiRunnable implements Runnable {
  final ZhiyouLoginResultHandler loginHandler;

  LoginUiRunnable(ZhiyouLoginResultHandler loginHandler) {
    this.loginHandler = loginHandler;
  }

  @Override
  public void run() {
    SdkProxy.getInstance().showbar(this.loginHandler.activity, true);
    SdkCallbackUtil.loginSuccess(this.loginHandler.sdk.activity, this.loginHandler.sdk.userId, "", "huanliu", this.loginHandler.sdk.callBack);
  }
}
