/*
 * Handles the platform's login result for UnipayChannel. On code 0 it stores the current user in
 * the shared userInfo and reports login success under "unipay". Any other code is reported as a
 * login failure.
 */
package cn.draritro.commonsdk.channel;

import com.teltavik.account.AccountAPI;
import com.teltavik.account.UnipayAccountPlatform;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

class LoginResultListener implements AccountAPI.OnLoginResultListener {
	final UnipayChannel channel;

	LoginResultListener(UnipayChannel channel) {
		this.channel = channel;
	}

	public void onLoginResult(int code) {
		if (code == RESULT_LOGIN_SUCCEED) {
			channel.userInfo = UnipayAccountPlatform.getInstance()
					.getCurrentUserInfo();
			// When the code is 0 but no current user is returned, nothing is reported.
			if (channel.userInfo != null) {
				SdkCallbackUtil.loginSuccess(channel.activity, channel.userInfo
						.getUserId(), channel.userInfo.getNickname(), "unipay", channel.callBack);
			}
		} else {
			channel.reportLoginFailure();
		}

	}
	  private static final int RESULT_LOGIN_SUCCEED = 0;
}
