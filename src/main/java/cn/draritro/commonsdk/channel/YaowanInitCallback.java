/*
 * Maps the platform's init result to callBack.initOnFinish: 0 reports success with 0, -3 reports a
 * network error, and -101 or any other code reports failure, every failure with -1.
 */
package cn.draritro.commonsdk.channel;

import com.yw.platform.YWCallBackListener;

class YaowanInitCallback extends YWCallBackListener.OnInitCompleteListener {

	final YaowanSdk adapter;
	
	YaowanInitCallback(YaowanSdk adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onComplete(int errCode, String arg1) {
		switch (errCode) {
		case 0: // 初始化成功
			adapter.callBack.initOnFinish("初始化成功", 0);
			break;
		case -101://初始化失败
			adapter.callBack.initOnFinish("初始化失败", -1);
			break;
		case -3:
			adapter.callBack.initOnFinish("网络异常", -1);
			break;
		default:
			adapter.callBack.initOnFinish("初始化失败", -1);
			break;
		}
	}
}
