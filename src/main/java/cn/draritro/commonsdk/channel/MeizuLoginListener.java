/*
 * Receives the Meizu login result and hands it to the owning GamesApiFiPlugin. On success it
 * stores the uid in the plugin's static field and the session on the instance before calling
 * onLoginSuccess; any other code reports failure.
 */
package cn.draritro.commonsdk.channel;

import com.meizu.gamecenter.sdk.MzAccountInfo;
import com.meizu.gamecenter.sdk.MzLoginListener;

import cn.draritro.commonsdk.util.LogUtil;

/**
 * 魅族登陆回调
 */
class MeizuLoginListener implements MzLoginListener {
	final GamesApiFiPlugin owner;

	MeizuLoginListener(final GamesApiFiPlugin owner) {
		this.owner = owner;
	}

	@Override
	public void onLoginResult(int code, MzAccountInfo info, String error) {
		switch (code) {
		case 0:
			GamesApiFiPlugin.uid = info.getUid();
			LogUtil.log("登录成功！\r\n" +
					" 用户名：" + info.getName() + "\r\n" +
					" Uid：" + info.getUid());
			owner.session = info.getSession();
			owner.onLoginSuccess();
			break;
		// Code 2 fails without logging, while every other nonzero code also fails but logs the
		// error text and the code.
		case 2:
			owner.onLoginFailed();
			break;
		default:
			owner.onLoginFailed();
			LogUtil.log("登录失败 : " + error + " , code = " + code);
			break;
		}
	}

}
