/*
 * Turns a message into a charge result for JinliHelper's callback: a what of 9000 reports 0, and
 * any other value reports -2.
 */
package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

class PayResultHandler extends Handler {
	final JinliHelper jinliHelper;

	PayResultHandler(JinliHelper helper) {
		jinliHelper = helper;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 9000) {
			SdkCallbackUtil.chargeResult(jinliHelper.getCallBack(), 0);
		} else {
			SdkCallbackUtil.chargeResult(jinliHelper.getCallBack(), -2);
		}
	}
}
