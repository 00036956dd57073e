/*
 * Maps Keno payment codes onto the common charge result: codes 0 and 3 report 0, codes 1, 2 and 4
 * report -2, and any other code reports nothing.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.bykernel.sdk.KNCallbackListener;

class KenoPayCallback implements KNCallbackListener {
	final KenoSdkAdapter kenoAdapter;

	KenoPayCallback(KenoSdkAdapter adapter) {
		kenoAdapter = adapter;
	}

	public void callback(int code, String msg) {
		switch (code) {
			case 0:
				// kenoAdapter.callBack is only assigned in KenoSdkAdapter.init.
				SdkCallbackUtil.chargeResult(kenoAdapter.callBack, 0);
				break;
			case 1:
				SdkCallbackUtil.chargeResult(kenoAdapter.callBack, -2);
				break;
			case 2:
				SdkCallbackUtil.chargeResult(kenoAdapter.callBack, -2);
				break;
			case 3:
				SdkCallbackUtil.chargeResult(kenoAdapter.callBack, 0);
				break;
			case 4:
				SdkCallbackUtil.chargeResult(kenoAdapter.callBack, -2);
			default:
				break;
		}
	}
}
