/*
 * Reports the result of a non-fixed purchase started by payWithoutAmount.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.yw.platform.YWCallBackListener;

class NonFixedPayCallback extends YWCallBackListener.OnPayProcessListener {

	final YaowanSdk adapter;
	
	NonFixedPayCallback(YaowanSdk adapter) {
		this.adapter = adapter;
	}

	@Override
	public void finishPayProcess(int errCode) {
		switch (errCode) {
		// Code -105 is reported the same as success, 0; every other code becomes -2.
		case 0:
		case -105:
			SdkCallbackUtil.chargeResult(adapter.callBack, 0);
			break;
		default:
			SdkCallbackUtil.chargeResult(adapter.callBack, -2);
			break;
		}
	}
	
}
