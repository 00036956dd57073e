/*
 * Handles the outcome of UnipayChannel.switchAccount. It reloads the current user into the shared
 * userInfo and reports login success when a user exists. It reports login failure when no user is
 * returned or the lookup throws. Errors are only printed, and a logout reports code 0.
 */
package cn.draritro.commonsdk.channel;

import com.teltavik.account.AccountAPI;
import com.teltavik.account.UnipayAccountPlatform;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

class SwitchAccountListener implements
		AccountAPI.OnSwitchAccountResultListener {
	final UnipayChannel channel;

	SwitchAccountListener(UnipayChannel channel) {
		this.channel = channel;
	}

	public void onAccountSwitched() {
		// Without a callback the result is dropped and userInfo is not refreshed.
		if(channel.callBack != null){
			try {
				channel.userInfo = UnipayAccountPlatform.getInstance().getCurrentUserInfo();
				if (channel.userInfo == null ) {
					channel.reportLoginFailure();
					
				} else {
					SdkCallbackUtil.loginSuccess(channel.activity, channel.userInfo
							.getUserId(), channel.userInfo.getNickname(), "unipay", channel.callBack);
				} 
			} catch (Exception e) {
				channel.reportLoginFailure();
			}}
	}

	@Override
	public void onError(int id, String message) {
		System.out.println("onError"+message);
	}

	@Override
	public void onLogout() {
		channel.callBack.logoutOnFinish("注销成功", 0);
		System.out.println("onLogout");
	}
}
