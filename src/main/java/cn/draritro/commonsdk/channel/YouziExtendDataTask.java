/*
 * Background task that reports extended player data for the "u7" channel, reading the static user
 * id and login time from LoginCache. Nothing is sent when no user id is set or extendData is null,
 * but PhoneInfoUtil.isFirst is set either way.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class YouziExtendDataTask implements Runnable {
	final LoginCache adapter;
	final CommonSdkExtendData extendData;
	final Activity activity;

	YouziExtendDataTask(LoginCache loginCache, CommonSdkExtendData extendData,
			Activity activity) {
		adapter = loginCache;
		this.extendData = extendData;
		this.activity = activity;
	}

	@Override
	public void run() {
		Looper.prepare();
		// Converted below to whole seconds as text, e.g. 61999 ms becomes "61".
		long time = System.currentTimeMillis() - LoginCache.loginTime;
		String userId = LoginCache.userId;
		boolean isEmpty = TextUtils.isEmpty(userId);
		if (!isEmpty) {
			if (extendData != null) {
				ServerApi.getInstance(activity).submitExtendData(userId, extendData,
						time / 1000 + "", "u7");
			}
		}
		PhoneInfoUtil.isFirst = true;
		// Quitting before loop lets loop return after any already queued messages, so the worker
		// thread finishes.
		Looper.myLooper().quitSafely();
		Looper.loop();

	}
}
