/*
 * Receives the result of SFOnlineHelper.pay, started by SnowfishChannel.pay, and forwards it to
 * the channel's game callback as 0 on success or -2 on failure. The order number is only shown as
 * a toast, and the msg and params strings are not passed on.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.util.SdkCallbackUtil;
import cn.draritro.commonsdk.util.PayResultToast;

import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;

class PayResultListener implements SFOnlinePayResultListener {
	final SnowfishChannel channel;
	final Activity activity;

	PayResultListener(SnowfishChannel channel, Activity activity) {
		this.channel = channel;
		this.activity = activity;
	}

	@Override
	public void onFailed(String msg) {
		SdkCallbackUtil.chargeResult(channel.callback, -2);
	}

	@Override
	public void onOderNo(String orderNo) {
		PayResultToast.show(activity, "订单号:" + orderNo);
	}

	@Override
	public void onSuccess(String params) {
		SdkCallbackUtil.chargeResult(channel.callback, 0);
	}
}
