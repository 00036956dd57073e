/*
 * Background task that reports the player's role data for the 4399 channel to the server, then
 * tells OperateCenter which server was chosen. It reads the user id and login time kept by
 * Operate4399Adapter, so it sends nothing until a login has filled the uid.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class ServerSetRunnable implements Runnable {
   final Operate4399Adapter sdk;
   final CommonSdkExtendData extendData;
   final Activity activity;

   ServerSetRunnable(Operate4399Adapter sdk, CommonSdkExtendData extendData, Activity activity) {
      this.sdk = sdk;
      this.extendData = extendData;
      this.activity = activity;
   }

   @Override
   public void run() {
      // Gives this background thread a Looper. Looper.loop() at the end handles messages already
      // queued and then returns, so the thread finishes.
      Looper.prepare();
      long currentTime = System.currentTimeMillis();
      // Milliseconds since the login time recorded in Operate4399Adapter.
      long elapsed = currentTime - Operate4399Adapter.loginTime;
      // With no user id or no data, nothing is sent, but the looper is still quit below.
      if(!TextUtils.isEmpty(this.sdk.uid) && this.extendData != null) {
         ServerApi sapi = ServerApi.getInstance(this.activity);
         // Whole seconds since login: 95,400 ms gives 95.
         long second = elapsed / 1000L;
         sapi.submitExtendData(this.sdk.uid, this.extendData, second + "", "4399");
         PhoneInfoUtil.isFirst = true;
         // The server id is only passed on when an OperateCenter exists.
         if(this.sdk.operateCenter != null) {
            this.sdk.operateCenter.setServer(this.extendData.getServceId() + "");
         }
      }

      Looper.myLooper().quitSafely();
      Looper.loop();
   }
}
