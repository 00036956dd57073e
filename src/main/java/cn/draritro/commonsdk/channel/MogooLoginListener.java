package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.mogoo.error.DialogError;
import com.mogoo.error.MogooError;
import com.mogoo.listener.DialogListener;

class MogooLoginListener implements DialogListener {
	final MogooAdapter adapter;
	final Activity activity;
	final String[] productId;

	MogooLoginListener(final MogooAdapter mogooAdapter, final Activity hostActivity, final String[] keyId) {
		adapter = mogooAdapter;
		activity = hostActivity;
		productId = keyId;
	}

	@Override
	public void onCannel() {
		adapter.finishWithCode(2);
	}

	@Override
	public void onComplete(final Bundle values) {
		final String mid = values.getString("mg_prefix_mid");
		// 登录成功后记下 uid，下单和角色上报都要用
		if (!TextUtils.isEmpty(mid)) {
			MogooAdapter.uid = mid;
			SdkCallbackUtil.loginSuccess(activity, mid, values.getString("mg_prefix_username"), "mogoo", adapter.callBack);
		} else {
			adapter.finishWithCode(-1);
		}
	}

	@Override
	public void onError(final DialogError e) {
		LogUtil.log("onError:" + e.getMessage());
		adapter.finishWithCode(-1);
	}

	@Override
	public void onMogooError(final MogooError e) {
		LogUtil.log("onMogooError:" + e.getMessage());
		adapter.finishWithCode(-1);
	}

}
