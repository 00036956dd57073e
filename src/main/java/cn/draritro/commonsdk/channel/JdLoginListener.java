/*
 * Receives the channel SDK's login result. A failure reports a failed login with code -1, and a
 * success starts the server check of the session id.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.jdkj.jdsdk.LoginResultListener;

class JdLoginListener implements LoginResultListener {
  final JdkjSdk jdkjSdk;

  JdLoginListener(JdkjSdk jdkjSdk) {
    this.jdkjSdk = jdkjSdk;
  }

  public void loginFail() {
    SdkCallbackUtil.loginFailed(this.jdkjSdk.activity, this.jdkjSdk.callBack, (byte)-1);
  }

  public void loginSuccess(String sid) {
    this.jdkjSdk.startServerLogin(this.jdkjSdk.cpId, sid, this.jdkjSdk.appId, this.jdkjSdk.appKey);
  }
}
