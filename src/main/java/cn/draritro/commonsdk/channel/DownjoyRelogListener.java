/*
 * Completes DownjoySdk.switchAccount: it waits for the logout outcome and then reopens the login
 * dialog with the stored login info.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;

import com.downjoy.CallbackListener;
import com.downjoy.DownjoyError;

/**
 *大鱼sdk注销回调处理，注销成功后重新登录
 */
class DownjoyRelogListener extends CallbackListener{

	
	CommonSdkLoginInfo loginInfo;
	DownjoySdk owner;
	DownjoyRelogListener(DownjoySdk downjoySdk,CommonSdkLoginInfo commonSdkLoginInfo){
		this.owner = downjoySdk;
		this.loginInfo = commonSdkLoginInfo;
	}
   /**
    * 注销成功
    */
   public void onLogoutSuccess() {
       // Success, logout error and system error all end in the same login call, so an account
       // switch always returns to the login dialog.
       owner.login(owner.activity, loginInfo);
   }

   /**
    * 注销失败
    * @param error DownjoyError
    */
   public void onLogoutError(DownjoyError error) {
       error.getMErrorCode();
       String msg = error.getMErrorMessage();
       LogUtil.log("logout errorMsg=" + msg, "logout");
       owner.login(owner.activity, loginInfo);
   }

   @Override
   public void onError(Error error) {
       owner.login(owner.activity, loginInfo);
   }

}
