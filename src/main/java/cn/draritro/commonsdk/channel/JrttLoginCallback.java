/*
 * Receives the Jrtt login result and stores the numeric uid as both the shared static user id and
 * the adapter's session token, then reports success. Any exception is reported as a login failure
 * with code -1.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.ss.android.login.sdk.StatusCallback;

class JrttLoginCallback implements StatusCallback {

	final JrttSdkAdapter adapter;

	JrttLoginCallback(JrttSdkAdapter adapter) {
		this.adapter = adapter;
	}

	public void onException(Exception exception) {
		SdkCallbackUtil.loginFailed(adapter.activity, adapter.callBack,
				-1);
	}

	@Override
	public void onSuccess(String message, long uid) {
		// A uid of 12345 becomes the string "12345" in both fields.
		JrttSdkAdapter.userId = uid + "";
		adapter.sessionToken = uid + "";
		SdkCallbackUtil.loginSuccess(adapter.activity, JrttSdkAdapter.userId, adapter.sessionToken,
				"jrtt", adapter.callBack);
	}
}
