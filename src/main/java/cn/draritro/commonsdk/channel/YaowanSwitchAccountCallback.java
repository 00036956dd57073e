/*
 * Handles the platform's answer to switchAccount.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.yw.platform.YWCallBackListener;
import com.yw.platform.YWPlatform;

class YaowanSwitchAccountCallback extends YWCallBackListener.OnSwitchAccountListener {

	final YaowanSdk adapter;
	
	YaowanSwitchAccountCallback(YaowanSdk adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSwitchAccount(int errCode) {
		// Only code 0 is handled: it replaces the static uid, reports the new login and shows the
		// float menu; any other code sends no callback.
		switch (errCode) {
		case 0:
			//获取到新的UID
			YaowanSdk.uid = YWPlatform.getInstance().ywGetUid() + "";
			// Uses adapter.activity, the Activity recorded by the latest entry-point call.
			SdkCallbackUtil.loginSuccess(adapter.activity, YaowanSdk.uid, "", "yaowan", adapter.callBack);
			//显示浮点
			YWPlatform.getInstance().ywFloatMenuView(adapter.activity);
			break;
		}
	}
}
