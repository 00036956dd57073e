/*
 * Receives the result of SFOnlineHelper.charge, used by SnowfishChannel.chargeUnFixed for non-positive
 * amounts. Like PayResultListener, it reports 0 on success and -2 on failure to the game callback
 * and shows the order number as a toast.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.util.SdkCallbackUtil;
import cn.draritro.commonsdk.util.PayResultToast;

import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;

class ChargeResultListener implements SFOnlinePayResultListener {
	final SnowfishChannel channel;
	final Activity activity;

	ChargeResultListener(SnowfishChannel channel, Activity activity) {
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
