/*
 * Submits extended role data for the logged-in muzhi user on its own thread, tagged with the
 * seconds since the last login.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class MuzhiExtendDataTask implements Runnable {
	final MuzhiChannel channel;
	final Activity activity;
	final CommonSdkExtendData extendData;

	MuzhiExtendDataTask(MuzhiChannel pporchannel, Activity activity1,
			CommonSdkExtendData commonsdkextenddata) {
		super();
		channel = pporchannel;
		activity = activity1;
		extendData = commonsdkextenddata;
	}

	@Override
	public void run() {
		// Gives this worker thread a Looper so that code called below may use Handlers. loop() at
		// the end then runs the messages already queued.
		Looper.prepare();
		// Milliseconds since login become whole seconds, so 125400 ms gives 125, which is sent as
		// "125".
		long l = (System.currentTimeMillis() - MuzhiChannel.loginTimeMillis) / 1000L;
		ServerApi
				.getInstance(activity)
				.submitExtendData(MuzhiChannel.userId, extendData, (new StringBuilder(String
						.valueOf(l))).toString(), "muzhi");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
