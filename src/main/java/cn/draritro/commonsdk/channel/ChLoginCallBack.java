/*
 * Reports the CHSDK login result for a ChChannel: cancel and failure both become a login failure
 * with -1, and the reason text is ignored.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.chsdk.callback.UserLoginCallBack;

class ChLoginCallBack extends UserLoginCallBack {
	final ChChannel owner;

	ChLoginCallBack(ChChannel channel) {
		owner = channel;
	}

	public void Canel() {
		SdkCallbackUtil.loginFailed(ChChannel.getActivity(owner), ChChannel.getCallBack(owner), -1);
	}

	public void Fail(String reason) {
		SdkCallbackUtil.loginFailed(ChChannel.getActivity(owner), ChChannel.getCallBack(owner), -1);
	}

	public void Success(long amount, String token) {
		LogUtil.log("User Login Success UserID:" + String.valueOf(amount) + " Token:" + token);
		// The long id is stored as decimal text and passed as both the uid and token arguments;
		// the SDK token is only logged.
		ChChannel.userId = amount+"";
		SdkCallbackUtil.loginSuccess(ChChannel.getActivity(owner), ChChannel.getUserId(), ChChannel.getUserId(), "ch", ChChannel.getCallBack(owner));
	}
}
