/*
 * Receives the Xiaomi login result. Code 0 saves the account into the static XiaomiSdk.accountInfo
 * and posts message 10000, and -102 posts 20000.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;

import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

class XiaomiLoginListener implements OnLoginProcessListener {
	final XiaomiSdk sdk;
	XiaomiLoginListener(XiaomiSdk sdk){
		this.sdk=sdk;
	}
	public void finishLoginProcess(int arg, MiAccountInfo info) {
		LogUtil.log(arg);
		switch (arg) {
		case 0:
			XiaomiSdk.accountInfo=info;
			sdk.handler.sendEmptyMessage(10000);// 登录成功
			break;
		case -102:
			sdk.handler.sendEmptyMessage(20000);// 按登录失败处理
			break;
		// Any other code calls loginFailed directly instead of posting to the handler.
		default:
			sdk.loginFailed();
			break;
		}
		
		
	}
	
}
