package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.util.LogUtil;

import com.mogoo.appserver.MGCallbackListener;

class MogooInitCallbackListener implements MGCallbackListener {
	final MogooSdk sdk;
	final CommonSdkCallBack callback;

	MogooInitCallbackListener(final MogooSdk mogooSdk, final CommonSdkCallBack initCallback) {
		sdk = mogooSdk;
		callback = initCallback;
	}

	@Override
	public void callback(final int errorcode, final String message) {
		LogUtil.log((String) message + "");
		// Only error code 200 counts as success; every other code, including other 2xx values,
		// reports init failure with -1.
		if (errorcode == 200) {
			callback.initOnFinish((String) "初始化成功", (int) 0);
		} else {
			callback.initOnFinish((String) "初始化失败", (int) -1);
		}
	}

}
