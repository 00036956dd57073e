/*
 * Turns PaySdk's payment outcome into a common pay result: 0 on success and -2 for both error and
 * failure, with the bundle ignored.
 */
package cn.draritro.commonsdk.channel;

import android.os.Bundle;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.sjwyx.app.paysdk.event.CallbackListener;

class SyzjPayListener implements CallbackListener {
	final SyzjSdkAdapter adapter;
	SyzjPayListener(SyzjSdkAdapter hbSdkAdapter) {
		this.adapter = hbSdkAdapter;
	}
	public void onError(Bundle arg0) {
		SdkCallbackUtil.chargeResult(adapter.callBack, -2);
	}
	public void onFail(Bundle arg0) {
		SdkCallbackUtil.chargeResult(adapter.callBack, -2);
	}
	public void onSucc(Bundle arg0) {
		SdkCallbackUtil.chargeResult(adapter.callBack, 0);
	}
}
