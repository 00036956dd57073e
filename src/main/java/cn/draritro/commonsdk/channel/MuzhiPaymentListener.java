/*
 * Turns GameSDK payment outcomes into common result codes, 0 for finished and -2 for cancelled,
 * and shows a toast for each.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import mobi.zty.sdk.game.GameSDK;
import mobi.zty.sdk.game.GameSDKPaymentListener;

class MuzhiPaymentListener implements GameSDKPaymentListener {
	final MuzhiChannel channel;

	MuzhiPaymentListener(MuzhiChannel muzhichannel) {
		super();
		channel = muzhichannel;
	}

	public void onPayCancelled() {
		SdkCallbackUtil.chargeResult(channel.callBack, -2);
		GameSDK.getInstance().makeToast("支付取消");
	}

	public void onPayFinished(int i) {
		SdkCallbackUtil.chargeResult(channel.callBack, 0);
		// The amount i fills %d, so i = 6 gives "支付6元成功".
		GameSDK.getInstance().makeToast(
				String.format("支付%d元成功", new Object[] {Integer.valueOf(i)}));
		
	}
}
