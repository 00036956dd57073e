/*
 * Logs the Keno SDK init result and passes it to the common callback: code 0 reports status 0, and
 * every other code reports status -1.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.util.LogUtil;

import com.bykernel.sdk.KNCallbackListener;

class KenoInitCallback implements KNCallbackListener {
	final KenoSdkAdapter kenoAdapter;
	final CommonSdkCallBack callBack;

	KenoInitCallback(KenoSdkAdapter adapter, CommonSdkCallBack back) {
		kenoAdapter = adapter;
		callBack = back;
	}

	@Override
	public void callback(int code, String msg) {
		LogUtil.log("KenoSDKAPI", "KenoSDKAPI初始化接口返回数据 msg:" + msg + ",code:" + code + "\n");
		switch (code) {
			case 0:
				callBack.initOnFinish("初始化成功", 0);
				break;
			// Code 1 and unknown codes end the same way, and only the message text differs.
			case 1:
				callBack.initOnFinish("初始失败", -1);
				break;
			default:
				callBack.initOnFinish("初始化失败", -1);
		}
	}
}
