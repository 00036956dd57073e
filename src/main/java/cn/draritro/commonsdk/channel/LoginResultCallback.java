/*
 * Handles the result of the passport login screen. On success it copies the account's uuptid into
 * both uid and payPassId, stores the nickname and reports login success; otherwise it reports
 * failure with code -1.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.uucun.android.passport.openApi.SdkCallback;
import com.uucun.android.passport.openApi.SdkOpenApi;

class LoginResultCallback extends SdkCallback {
	final UucunSdkAdapter adapter;
	final Activity activity;

	LoginResultCallback(UucunSdkAdapter adapter, Activity activity) {
		this.adapter = adapter;
		this.activity = activity;
	}

	@Override
	public void onResult(boolean result) {
		// The outcome comes from isLogined; the result flag passed in is not read.
		if (SdkOpenApi.isLogined()) {
			adapter.uid = SdkOpenApi.getUserInfo().uuptid;
			LogUtil.log("登陆成功--uid" + adapter.uid);
			adapter.nickName = SdkOpenApi.getUserInfo().nickName;
			adapter.payPassId = SdkOpenApi.getUserInfo().uuptid;
			LogUtil.log("loginname-- " + adapter.nickName + "uupayPassId--"
					+ adapter.payPassId);
			SdkCallbackUtil.loginSuccess(activity, adapter.uid, adapter.nickName, "uucun",
					adapter.callBack);
		} else {
			SdkCallbackUtil.loginFailed(adapter.activity, adapter.callBack,
					-1);

		}
		// Runs after success and after failure, so later float-button events are always checked
		// for an account change.
		SdkOpenApi.showFloatButton(new FloatButtonCallback(this));
	}
}
