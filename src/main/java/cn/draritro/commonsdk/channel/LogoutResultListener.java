/*
 * Reports the platform's logout result. Code 0 gives success and clears the channel's userInfo,
 * which blocks later charge and extend-data calls. Any other code reports -1.
 */
package cn.draritro.commonsdk.channel;

import com.teltavik.account.AccountAPI;

class LogoutResultListener implements AccountAPI.OnLogoutResultListener {
	final UnipayChannel channel;

	LogoutResultListener(UnipayChannel channel) {
		this.channel = channel;
	}

	public void onLogoutResult(int code, String message) {
		if (code == 0) {
	
			channel.callBack.logoutOnFinish("注销成功", 0);
			channel.userInfo = null;
		}else {
			channel.callBack.logoutOnFinish("注销失败", -1);
		}
	}
}
