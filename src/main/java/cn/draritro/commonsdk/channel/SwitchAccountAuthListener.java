/*
 * Handles the auth reply for a switch from the switch-account listener, reporting each outcome
 * through that listener's callback with ReloginOnFinish: code 4 on success and 0 otherwise. A
 * success also fetches the new open id.
 */
package cn.draritro.commonsdk.channel;

import com.coolcloud.uac.android.api.ErrInfo;
import com.coolcloud.uac.android.api.auth.OAuth2;

class SwitchAccountAuthListener implements OAuth2.OnAuthListener
{
	final CoolpadSwitchAccountListener listener;
	SwitchAccountAuthListener(CoolpadSwitchAccountListener listener) {
		this.listener = listener;
	}

	public void onCancel()
	{ // 取消授权
		listener.callBack.ReloginOnFinish(
				"切换取消", 0);
	}

	public void onDone(Object result)
	{ // 授权成功
		String rsp = (String) result;
		listener.callBack.ReloginOnFinish(
				"切换成功", 4);
		listener.sdk.fetchOpenId(rsp);
	}

	public void onError(ErrInfo error)
	{ // 错误
		System.out.println("切换账号取消");
		listener.callBack.ReloginOnFinish(
				"切换失败", 0);
	}
}
