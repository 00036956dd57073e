/*
 * Worker-thread task that submits extended player data for the "jrtt" channel. It tags the data
 * with JrttSdkAdapter's static user id and the whole seconds since login last set startTime, then
 * sets the PhoneInfoUtil first flag.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class JrttReportTask implements Runnable {
	final JrttSdkAdapter adapter;
	final Activity activity;
	final CommonSdkExtendData extendData;

	JrttReportTask(JrttSdkAdapter adapter, Activity activity, CommonSdkExtendData extendData) {
		this.adapter = adapter;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		// Preparing a looper here ties the task to a new thread, which JrttSdkAdapter creates for
		// each report.
		Looper.prepare();
		long now = System.currentTimeMillis();
		now = (now - JrttSdkAdapter.startTime) / 1000;
		ServerApi.getInstance(activity).submitExtendData(JrttSdkAdapter.userId, extendData, now + "",
				"jrtt");
		PhoneInfoUtil.isFirst = true;
		// quitSafely before loop() lets loop() return after already-due messages, so the thread
		// exits instead of blocking.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
