/*
 * Logout callback handed to the Jrtt SDK; its result is ignored and nothing is reported to the
 * game.
 */
package cn.draritro.commonsdk.channel;

import com.ss.android.login.sdk.LogoutCallback;

class JrttLogoutCallback implements LogoutCallback {

	final JrttSdkAdapter adapter;

	JrttLogoutCallback(JrttSdkAdapter adapter) {
		this.adapter = adapter;
	}

	public void onSuccess(boolean status) {
	}
}
