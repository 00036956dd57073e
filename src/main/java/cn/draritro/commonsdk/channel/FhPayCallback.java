package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.fh.gameplus.FHSDK;

import java.util.Map;

class FhPayCallback implements FHSDK.Callback {
	private FhSdkImpl owner;

	FhPayCallback(FhSdkImpl fhSdkImpl) {
		this.owner = fhSdkImpl;
	}

	@Override
	public void callback(int state, String message, Map<String, String> extend) {
		if ("0".equals(state + "")) {
			SdkCallbackUtil.chargeResult(owner.callback, 0);
		} else {
			SdkCallbackUtil.chargeResult(owner.callback, -2);
		}
	}
}
