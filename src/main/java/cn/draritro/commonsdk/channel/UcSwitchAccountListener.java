/*
 * Turns a successful account-switch result from the SDK into a relogin callback, but only while
 * the adapter reports a logged-in user. All other codes are ignored.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.uc.gamesdk.UCCallbackListener;

class UcSwitchAccountListener implements UCCallbackListener {
	final UcSdkAdapter owner;
	final CommonSdkCallBack callback;

	UcSwitchAccountListener(UcSdkAdapter adapter, CommonSdkCallBack kkkCallBack) {
		this.owner = adapter;
		this.callback = kkkCallBack;
	}
	
	public void onSwitchAccount(int code, String msg) {
		// 切换账号成功。
        if (code == 0) {
        	if (owner.isLogged()) {
				callback.ReloginOnFinish("用户切换账号", 0);
        	}
        }
}

	@Override
	public void callback(int code, Object msg) {
		
		onSwitchAccount(code, (String) msg);
	}
	
}
