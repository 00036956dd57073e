/*
 * Maps the payment SDK's recharge outcome to the common result codes, 0 for success and -2 for
 * failure, ignoring the message and payment parameters passed back.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.zhuoyou.pay.sdk.entity.PayParams;
import com.zhuoyou.pay.sdk.listener.ZYRechargeListener;

class ZyRechargeListener implements ZYRechargeListener {
	final ZySdkAdapter sdk;

	ZyRechargeListener(ZySdkAdapter sdkAdapter) {
		this.sdk = sdkAdapter;
	}

	@Override
	public void fail(PayParams payParams, String message) {
		SdkCallbackUtil.chargeResult(sdk.callBack, -2);
	}

	@Override
	public void success(PayParams payParams, String message) {
		SdkCallbackUtil.chargeResult(sdk.callBack, 0);
	}

}
