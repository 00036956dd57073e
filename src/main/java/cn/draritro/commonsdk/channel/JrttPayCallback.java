/*
 * Maps the Jrtt payment result onto the common charge callback: result 0 reports 0, and every
 * other result reports -2.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.ss.android.sdk.pay.SSPayCallback;

class JrttPayCallback implements SSPayCallback {

	final JrttSdkAdapter adapter;

	JrttPayCallback(JrttSdkAdapter adapter) {
		this.adapter = adapter;
	}

	public void onPayResult(int result, String message) {
		if (result == 0) {
			SdkCallbackUtil.chargeResult(adapter.callBack, 0);
		} else {
			SdkCallbackUtil.chargeResult(adapter.callBack, -2);
		}
	}
}
