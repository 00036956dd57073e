/*
 * Handles the Lenovo auto-login result. When auth passes, the token goes to LoginVerifyTask for
 * server checking. When it fails, login failure is reported through the adapter.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;

import com.lenovo.lsf.gamesdk.LenovoGameApi;

class AuthCallback implements LenovoGameApi.IAuthResult {
	final LenovoSdkAdapter adapter;

	AuthCallback(LenovoSdkAdapter lenovoSdkAdapter) {
		adapter = lenovoSdkAdapter;
	}

	@Override
	public void onFinished(boolean authPass, String token) {
		if (authPass) {
			LogUtil.log(token);
			// 登录成功
			new LoginVerifyTask(adapter, token).execute((Object[]) new Void[0]);
		}else{
			// 登录失败
			adapter.notifyLoginFailed();
		}
	}

}
