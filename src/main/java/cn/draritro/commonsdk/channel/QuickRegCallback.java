/*
 * Handles the result of the quick registration that RegHandler starts.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.yw.platform.YWCallBackListener;
import com.yw.platform.YWPlatform;

class QuickRegCallback extends YWCallBackListener.OnQuickRegProcessListener {

	final RegHandler handler;
	
	QuickRegCallback(RegHandler handler) {
		this.handler = handler;
	}

	@Override
	public void finishRegProcess(int code) {
		// On code 0 the new account's uid becomes the shared login state and a login is reported;
		// other codes send no callback.
		if (code == 0) {
			//获取新注册的账号UID
			YaowanSdk.uid = YWPlatform.getInstance().ywGetUid() + "";
			LogUtil.log("uid==" + YaowanSdk.uid, "reg");
			SdkCallbackUtil.loginSuccess(handler.adapter.activity, YaowanSdk.uid, "",
					"yaowan", handler.adapter.callBack);
		}
	}
}
