/*
 * Submits role data to the SDK's backend for the uid stored at login, with the whole seconds since
 * the static MogooSdk.loginTime, under the channel name "mogoo360". Nothing is sent without a uid
 * or data.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class MogooExtendDataTask implements Runnable {
	final MogooSdk sdk;
	final CommonSdkExtendData extendData;
	final Activity activity;

	MogooExtendDataTask(final MogooSdk mogooSdk, final CommonSdkExtendData data, final Activity hostActivity) {
		sdk = mogooSdk;
		extendData = data;
		activity = hostActivity;
	}

	@Override
	public void run() {
		// Looper.prepare throws if this thread already has a Looper, so run must execute on a
		// thread that has none.
		Looper.prepare();
		final long timeNow = System.currentTimeMillis();
		final long timeDifference = timeNow - MogooSdk.loginTime;

		if (!TextUtils.isEmpty(sdk.uid) && extendData != null) {
			// elapsed time since login, in seconds
			cn.draritro.commonsdk.api.ServerApi.getInstance(activity).submitExtendData(sdk.uid, extendData,
					(timeDifference / (long) 1000) + "", "mogoo360");
		}
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}

}
