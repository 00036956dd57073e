/*
 * Forwards CHSDK payment success to the channel's callback as code 0; no other payment outcome is
 * handled in this class.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.chsdk.callback.UserPayCallBack;
import com.chsdk.entity.PayOrderEntity;

class ChPayCallBack extends UserPayCallBack {
	final ChChannel owner;

	ChPayCallBack(ChChannel channel) {
		owner = channel;
	}

	public void PaySuccess(PayOrderEntity entity) {
		SdkCallbackUtil.chargeResult(ChChannel.getCallBack(owner), 0);
	}

}
