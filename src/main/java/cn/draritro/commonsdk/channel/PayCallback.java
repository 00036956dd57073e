/*
 * Adapts the payment SDK's callback to the adapter's game callback. A new instance is made for
 * each payment, and adapter.callBack is read only when an event fires.
 */
package cn.draritro.commonsdk.channel;

import com.blocks.thirdpay.FeeCallBack;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

/**
 * Logs payment progress; the order result goes to the game's callback (0 paid, -2 not paid).
 */
class PayCallback implements FeeCallBack {

	final UucunSdkAdapter adapter;

	PayCallback(UucunSdkAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onStart() {
		LogUtil.log("callback:支付开始");
	}

	@Override
	public void onEnd() {
		LogUtil.log("callback:支付结束");
	}

	@Override
	public void onOrderError(int errorCode, String statusMsg) {
		LogUtil.log("callback:支付错误:" + errorCode + " " + statusMsg);
		// Any error code maps to -2; the code and message reach only the log.
		SdkCallbackUtil.chargeResult(adapter.callBack, -2);

	}

	@Override
	public void onOrderSuccess() {
		LogUtil.log("callback:订单提交成功");
		// Reports 0 once the order has been submitted successfully.
		SdkCallbackUtil.chargeResult(adapter.callBack, 0);
	}
}
