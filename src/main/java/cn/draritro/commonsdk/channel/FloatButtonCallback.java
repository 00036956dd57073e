/*
 * Watches the floating button after a passport login and checks whether the signed-in account has
 * changed. If the passport account's uuptid still equals the stored uid, nothing happens. If it
 * differs, the game is told the old session ended, then the new account's uid, nickname and pay id
 * are adopted and login success is reported. If nobody is logged in, login failure with code -1 is
 * reported. All state is read and written through the adapter held by the LoginResultCallback.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.uucun.android.passport.openApi.SdkCallback;
import com.uucun.android.passport.openApi.SdkOpenApi;

// 悬浮按钮回调：检测账号是否已切换
class FloatButtonCallback extends SdkCallback {
	final LoginResultCallback loginCallback;

	FloatButtonCallback(LoginResultCallback callback) {
		this.loginCallback = callback;
	}

	@Override
	public void onResult(boolean result) {
		if (SdkOpenApi.isLogined()) {
			// A match means the same account is still signed in, so the game gets no event.
			if (loginCallback.adapter.uid.equals(SdkOpenApi.getUserInfo().uuptid)) {
				return;
			} else {
				// The relogin notice goes out before the fields change and before loginSuccess, so
				// the game hears the logout ahead of the new login.
				loginCallback.adapter.callBack.ReloginOnFinish("注销成功", 1);
				loginCallback.adapter.uid = SdkOpenApi.getUserInfo().uuptid;
				loginCallback.adapter.nickName = SdkOpenApi.getUserInfo().nickName;
				loginCallback.adapter.payPassId = SdkOpenApi.getUserInfo().uuptid;
				LogUtil.log("loginname-- " + loginCallback.adapter.nickName + "uupayPassId--"
						+ loginCallback.adapter.payPassId);
				SdkCallbackUtil.loginSuccess(loginCallback.activity, loginCallback.adapter.uid,
						loginCallback.adapter.nickName, "uucun", loginCallback.adapter.callBack);
			}
		} else {
			SdkCallbackUtil.loginFailed(loginCallback.adapter.activity, loginCallback.adapter.callBack,
					-1);

		}
	}
}
