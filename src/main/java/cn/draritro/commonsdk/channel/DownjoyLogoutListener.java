/*
 * Turns the outcome of a Downjoy logout started by DownjoySdk.logout into a logoutOnFinish call on
 * the owner's callback: code 0 on success, -1 on either a logout error or a system error.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;

import com.downjoy.CallbackListener;
import com.downjoy.DownjoyError;

class DownjoyLogoutListener extends CallbackListener{
	
	DownjoySdk  owner;
	DownjoyLogoutListener (DownjoySdk downjoySdk2){
		this.owner = downjoySdk2;
	}

    /**
     * 注销成功
     */
    public void onLogoutSuccess() {
        LogUtil.log("logout ok");
        owner.callBack.logoutOnFinish("注销成功", 0);
    }

    /**
     * 注销失败
     * @param error DownjoyError
     */
    public void onLogoutError(DownjoyError error) {
    	// The error code and message only reach the log; the callback receives just -1.
    	LogUtil.log("onLogoutError:"+ error.getMErrorCode() +"|"+ error.getMErrorMessage());
        owner.callBack.logoutOnFinish("注销失败", -1);
    }
    
    /**
     * 系统出错
     * @param error Error
     */
    @Override
    public void onError(Error error) {
    	LogUtil.log("logout " + error.getMessage());
        owner.callBack.logoutOnFinish("注销失败", -1);
    }

}
