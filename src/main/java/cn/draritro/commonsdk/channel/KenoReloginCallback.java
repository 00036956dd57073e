/*
 * Used when switching accounts: once the Keno SDK finishes logging out, this starts a new login
 * with the stored activity and login info, whatever the logout code was.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

import com.bykernel.sdk.KNCallbackListener;

class KenoReloginCallback implements KNCallbackListener {
	final KenoSdkAdapter kenoAdapter;
	final Activity activity;
	final CommonSdkLoginInfo loginInfo;

	KenoReloginCallback(KenoSdkAdapter adapter, Activity activity, CommonSdkLoginInfo info) {
		kenoAdapter = adapter;
		this.activity = activity;
		loginInfo = info;
	}

	public void callback(int code, String msg) {
		kenoAdapter.login(activity, loginInfo);
	}
}
