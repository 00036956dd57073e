/*
 * Maps Gionee payment events onto the JinliHelper callback: success gives 0, and cancel and
 * failure both give -2.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.gionee.gamesdk.GamePayer;

class GionPayCallback extends GamePayer.GamePayCallback {
	final JinliHelper gionHelper;

	GionPayCallback(JinliHelper helper, GamePayer payer) {
		// GamePayCallback is an inner class of GamePayer, so this qualified super call binds it to
		// the given payer instance.
		payer.super();
		gionHelper = helper;
	}

	@Override
	public void onPayCancel() {
		SdkCallbackUtil.chargeResult(gionHelper.getCallBack(), -2);
	}

	@Override
	public void onPayFail(String msg) {
		SdkCallbackUtil.chargeResult(gionHelper.getCallBack(), -2);
	}

	@Override
	public void onPaySuccess() {
		SdkCallbackUtil.chargeResult(gionHelper.getCallBack(), 0);
	}
}
