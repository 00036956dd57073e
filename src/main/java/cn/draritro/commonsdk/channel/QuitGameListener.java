/*
 * Turns the answer from the 4399 quit dialog into exitViewOnFinish on the adapter's callback: code
 * 0 when the player quits, -1 when they cancel.
 */
package cn.draritro.commonsdk.channel;

import cn.m4399.operate.OperateCenter;

class QuitGameListener implements OperateCenter.OnQuitGameListener {
   final Operate4399Adapter sdk;

   QuitGameListener(Operate4399Adapter sdk) {
      this.sdk = sdk;
   }

   @Override
   public void onQuitGame(boolean isQuitGame) {
      if(isQuitGame) {
         this.sdk.callBack.exitViewOnFinish("退出游戏成功", 0);
      } else {
         this.sdk.callBack.exitViewOnFinish("取消退出游戏", -1);
      }

   }
}
