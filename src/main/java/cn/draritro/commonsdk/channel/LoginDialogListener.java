/*
 * Turns the outcome of the channel's login dialog into calls on the MogooSdk callback: a cancel
 * reports code 2, both error kinds log the message and report -1, and a completed login stores the
 * returned mid as the SDK's uid before reporting success.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.mogoo.error.DialogError;
import com.mogoo.error.MogooError;
import com.mogoo.listener.DialogListener;

class LoginDialogListener implements DialogListener {
	final MogooSdk sdk;
	final Activity activity;

	LoginDialogListener(final MogooSdk mogooSdk, final Activity hostActivity) {
		sdk = mogooSdk;
		activity = hostActivity;
	}

	@Override
	public void onCannel() {
		sdk.callBack.loginOnFinish("取消登陆", 2);
	}

	@Override
	public void onComplete(final Bundle values) {
		final String mid = values.getString("mg_prefix_mid");
		values.getString("mg_prefix_token");
		// With an empty or absent mid, no callback fires and uid keeps its previous value.
		if (!TextUtils.isEmpty(mid)) {
			sdk.uid = mid;
			SdkCallbackUtil.loginSuccess(activity, mid, "", "mogoo360", sdk.callBack);
		}
	}

	@Override
	public void onError(final DialogError e) {
		LogUtil.log((String) ("onError:" + e.getMessage()));
		sdk.callBack.loginOnFinish("登陆失败", (int) -1);
	}

	@Override
	public void onMogooError(final MogooError e) {
		LogUtil.log((String) ("onMogooError:" + e.getMErrorMessage()));
		sdk.callBack.loginOnFinish("登陆失败", (int) -1);
	}

}
