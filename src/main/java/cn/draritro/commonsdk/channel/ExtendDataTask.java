/*
 * Sends the extended game data to the server on a background thread, along with the static userId
 * and the seconds since the last login.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class ExtendDataTask implements Runnable {
	
	final LenovoSdkAdapter adapter;
	final Activity activity;
	final CommonSdkExtendData data;

	ExtendDataTask(LenovoSdkAdapter lenovoSdkAdapter,
			Activity activity2, CommonSdkExtendData extendData) {
		adapter = lenovoSdkAdapter;
		activity = activity2;
		data = extendData;
	}

	@Override
	public void run() {
		// Prepares a Looper so anything called on this worker thread that needs one can find it.
		// loop() then delivers what is already queued and returns, so the thread ends.
		Looper.prepare();
		// Login at 1,000,000 ms and submit at 1,095,500 ms give 95,500 ms, sent as "95" after
		// integer division. If login never ran, loginTime is 0 and the full epoch time is sent.
		long loginDuration = System.currentTimeMillis()-LenovoSdkAdapter.loginTime;
		ServerApi.getInstance(activity).submitExtendData(LenovoSdkAdapter.userId, data, loginDuration/1000+"", LenovoSdkAdapter.channelId);
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}

	
}
