/*
 * Receives the result of the Coolcloud auth request started by CoolpadSdk.login: a finished auth
 * passes its string result to fetchOpenId to get the open id, while cancel or error reports a
 * failed login.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;

import com.coolcloud.uac.android.api.ErrInfo;
import com.coolcloud.uac.android.api.auth.OAuth2;

class LoginAuthListener  implements OAuth2.OnAuthListener
{

	final CoolpadSdk sdk;
	LoginAuthListener(CoolpadSdk sdk) {
		this.sdk = sdk;
	}
	@Override
	public void onCancel()
	{
		LogUtil.log("取消登陆yyy");
		sdk.notifyLoginFailed();
	}

	@Override
	public void onDone(Object result)
	{
		String rsp = (String) result;
		LogUtil.log("登陆成功yyy");
		sdk.fetchOpenId(rsp);
		
	}
	

	@Override
	public void onError(ErrInfo error)
	{
		LogUtil.log("登陆出错yyy"+error.getDetail()+error.getMessage());
		sdk.notifyLoginFailed();
	}
}
