/*
 * Reports the result of a fixed-amount purchase started by payWithAmount, with the same mapping as
 * the non-fixed listener.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.yw.platform.YWCallBackListener;

class YaowanFixedPayCallback extends YWCallBackListener.OnPayProcessListener {

	final YaowanSdk adapter;
	
	YaowanFixedPayCallback(YaowanSdk adapter) {
		this.adapter = adapter;
	}

	@Override
	public void finishPayProcess(int errCode) {
		switch (errCode) {
		// -105 counts as success (0); any other code gives -2.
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
