/*
 * Receives GameSDK login results for a MuzhiChannel and forwards them through SdkCallbackUtil,
 * using the channel's current activity and callback.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import mobi.zty.sdk.game.GameSDKLoginListener;

class MuzhiLoginListener implements GameSDKLoginListener {

	final MuzhiChannel channel;

	MuzhiLoginListener(MuzhiChannel muzhichannel) {
		super();
		channel = muzhichannel;
	}

	public void onLoginCancelled() {
		SdkCallbackUtil.loginFailed(channel.activity, channel.callBack, -1);
	}

	public void onLoginSucess(String token, final int userId, String ext) {
		// The numeric id becomes a string, so 1024 gives "1024", and it is stored statically for
		// later charges and data submission.
		MuzhiChannel.userId = userId + "";
		channel.loginToken = token;
		SdkCallbackUtil.loginSuccess(channel.activity, MuzhiChannel.userId,
				channel.loginToken, "muzhi",
				channel.callBack);
		
	}

}
