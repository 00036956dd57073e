package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.vivo.account.base.accounts.OnVivoAccountChangedListener;

/**
 * vivo 账号登录结果：登录后记下 uid 并通知游戏，取消时回调 2。
 */
class VivoAccountListener implements OnVivoAccountChangedListener {
	final VivoSdkAdapter adapter;

	VivoAccountListener(VivoSdkAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onAccountLogin(String name, String openId, String authToken) {
		adapter.uid = openId;
		SdkCallbackUtil.loginSuccess(VivoSdkAdapter.activity, openId, name, "vivo", adapter.callBack);
	}

	@Override
	public void onAccountLoginCancel() {
		adapter.notifyLoginResult(2);
	}
}
