/*
 * Reports logout success with status 0 to the adapter's callback, whatever code the Keno SDK
 * returns.
 */
package cn.draritro.commonsdk.channel;

import com.bykernel.sdk.KNCallbackListener;

class KenoLogoutCallback implements KNCallbackListener {
	final KenoSdkAdapter kenoAdapter;

	KenoLogoutCallback(KenoSdkAdapter adapter) {
		kenoAdapter = adapter;
	}

	public void callback(int code, String msg) {
		kenoAdapter.callBack.logoutOnFinish("注销成功", 0);
	}
}
