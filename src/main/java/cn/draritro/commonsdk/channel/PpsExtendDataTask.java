/*
 * Runs on its own thread to submit extended role data for the PPS user, along with the seconds
 * elapsed since login; for example, 90500 ms gives "90".
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class PpsExtendDataTask implements Runnable {
	final PpsChannel channel;
	final Activity activity;
	final CommonSdkExtendData extendData;

	PpsExtendDataTask(PpsChannel channel, Activity activity1,
			CommonSdkExtendData commonsdkextenddata) {
		super();
		this.channel = channel;
		activity = activity1;
		extendData = commonsdkextenddata;
	}

	@Override
	public void run() {
		// A Looper is prepared so that code called on this worker thread may create Handlers, and
		// loop() afterwards serves the messages already queued.
		Looper.prepare();
		long l = (System.currentTimeMillis() - PpsChannel.loginTimeMillis) / 1000L;
		ServerApi.getInstance(activity).submitExtendData(PpsChannel.userId, extendData, l + "",
				"pps");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
