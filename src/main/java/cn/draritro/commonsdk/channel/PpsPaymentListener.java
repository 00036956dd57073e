/*
 * Maps PPS payment results to common codes for the channel's callback.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.pps.sdk.listener.PPSPlatformListener;

class PpsPaymentListener extends PPSPlatformListener {
	final PpsChannel channel;

	PpsPaymentListener(PpsChannel ppschannel) {
		super();
		channel = ppschannel;
	}

	@Override
	public void leavePlatform() {
		super.leavePlatform();
		System.out.println("离开PPS游戏联运平台");
	}

	@Override
	public void paymentResult(int state) {
		super.paymentResult(state);
		// Only state 2 counts as paid and is reported as 0; every other state is reported as -2.
		if (state == 2) {
			System.out.println("充值成功");
			SdkCallbackUtil.chargeResult(channel.callBack, 0);
		} else {
			System.out.println("充值失败");
			SdkCallbackUtil.chargeResult(channel.callBack, -2);
		}
		
	}
}
