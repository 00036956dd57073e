/*
 * Forwards account status changes to the channel callback. On a switch it re-reads the current
 * user into the shared UnipayChannel.userInfo and, when one exists, reports a relogin with code 4
 * and then a login success. On logout it reports a logout with code 0. InitResultListener
 * registers it only after a successful init.
 */
package cn.draritro.commonsdk.channel;

import com.teltavik.account.AccountAPI;
import com.teltavik.account.UnipayAccountPlatform;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

class AccountStatusListener implements
		AccountAPI.OnAccountStatusChangedListener {
	final UnipayChannel channel;

	AccountStatusListener(UnipayChannel channel) {
		this.channel = channel;
	}

	public void onAccountSwitched() {
		if(channel.callBack != null){
			// Any exception here ends the switch handling without a callback.
			try {
				channel.userInfo = UnipayAccountPlatform.getInstance().getCurrentUserInfo();
				if (channel.userInfo != null) {
					channel.callBack.ReloginOnFinish("切换帐号成功", 4);
					SdkCallbackUtil.loginSuccess(channel.activity, channel.userInfo
							.getUserId(), channel.userInfo.getNickname(), "unipay", channel.callBack);
				} 
			} catch (Exception e) {
			}}
		}
		
		public void onLogout() {
			channel.callBack.logoutOnFinish("注销成功", 0);
		}
	}
