/*
 * Turns the Meizu payment result into the game's pay callback, reached through the
 * PayRequestTask's plugin: code 0 reports 0, and every other code reports -2.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.meizu.gamecenter.sdk.MzBuyInfo;
import com.meizu.gamecenter.sdk.MzPayListener;

/**
 * 魅族支付回调
 */
class MeizuPayListener implements MzPayListener {
	final PayRequestTask owner;

	MeizuPayListener( final PayRequestTask owner ) {
		this.owner = owner;
	}

	public void onPayResult(int code, MzBuyInfo info, String error) {
		switch (code) {
		case 0:
			LogUtil.log("支付成功 : " + info.getOrderId());
			SdkCallbackUtil.chargeResult(owner.owner.callBack, 0);
			break;
		// Code 2 and the default case report the same -2; only the default logs the error text and
		// code.
		case 2:
			SdkCallbackUtil.chargeResult(owner.owner.callBack, -2);
			break;
		default:
			SdkCallbackUtil.chargeResult(owner.owner.callBack, -2);
			LogUtil.log("支付失败 : " + error + " , code = " + code);
			break;
		}
	}

}
