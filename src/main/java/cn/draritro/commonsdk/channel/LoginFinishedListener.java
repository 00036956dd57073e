/*
 * Receives the 4399 OperateCenter login result and hands it to the Operate4399Adapter's callback.
 * On success it stores the user id in the adapter, where ServerSetRunnable later reads it, and
 * reports success with the nickname and channel "4399". On failure it reports code -1.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

class LoginFinishedListener implements OperateCenter.OnLoginFinishedListener {
   final Operate4399Adapter sdk;

   LoginFinishedListener(Operate4399Adapter sdk) {
      this.sdk = sdk;
   }

   @Override
   public void onLoginFinished(boolean success, int resultCode, User user) {
      LogUtil.log("Login: " + success + ", " + resultCode + ": " + user.toString());
      String msg = OperateCenter.getResultMsg(resultCode) + ": " + user;
      if(success) {
         this.sdk.uid = user.getUid();
         // Appending "" turns a null nickname into the text "null".
         SdkCallbackUtil.loginSuccess(this.sdk.activity, this.sdk.uid, user.getNick() + "", "4399", this.sdk.callBack);
      } else {
         SdkCallbackUtil.loginFailed(this.sdk.activity, this.sdk.callBack, -1);
      }

   }
}
