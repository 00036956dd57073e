/*
 * Delivers the server login result on the handler's thread. The text "ok" reports success with the
 * static user id and the stored user name. Any other text, or a null object, reports a failed
 * login with code -1.
 */
package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

class SdkMessageHandler extends Handler {
  final JdkjSdk jdkjSdk;

  SdkMessageHandler(JdkjSdk jdkjSdk) {
    super();
    this.jdkjSdk = jdkjSdk;
  }

  @Override
  public void handleMessage(Message message) {
    String result = (String)message.obj;
    if(result != null) {
      if(result.equals("ok")) {
        SdkCallbackUtil.loginSuccess(this.jdkjSdk.activity, JdkjSdk.userId, this.jdkjSdk.userName, "jdkj", this.jdkjSdk.callBack);
      } else {
        SdkCallbackUtil.loginFailed(this.jdkjSdk.activity, this.jdkjSdk.callBack, (byte)-1);
      }
    } else {
      SdkCallbackUtil.loginFailed(this.jdkjSdk.activity, this.jdkjSdk.callBack, (byte)-1);
    }

  }
}
