/*
 * Turns the Gfan payment outcome into the common charge result, passed to the callback held by
 * GfanChannel: 0 for a successful order and -2 for any error.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.mappn.sdk.pay.GfanPayCallback;
import com.mappn.sdk.pay.model.Order;
import com.mappn.sdk.uc.User;

class GfanPayResultCallback implements GfanPayCallback {
	final GfanChannel gfanHelper;

	GfanPayResultCallback(GfanChannel helper) {
		gfanHelper = helper;
	}

	@Override
	public void onError(User user) {
		SdkCallbackUtil.chargeResult(gfanHelper.getCallBack(), -2);
	}

	@Override
	public void onSuccess(User user, Order order) {
		SdkCallbackUtil.chargeResult(gfanHelper.getCallBack(), 0);
	}
}
