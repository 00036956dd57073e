/*
 * Runs on a worker thread to send the player's extended data to the game server under the "huawei"
 * channel, tagged with SdkCore's static user id and the whole seconds since SdkCore's start time,
 * then sets the PhoneInfoUtil first flag.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class HuaweiReportTask implements Runnable {
	final SdkCore core;
	final Activity activity;
	final CommonSdkExtendData extendData;

	HuaweiReportTask(SdkCore core, Activity activity, CommonSdkExtendData extendData) {
		this.core = core;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		// Looper.prepare throws if the thread already has a looper, so this task needs a fresh
		// thread each time.
		Looper.prepare();
		long now = System.currentTimeMillis();
		// Elapsed time is truncated to whole seconds: a start of 1,000 ms and a now of 62,500 ms
		// give 61.
		now = (now - SdkCore.getStartTime()) / 1000;
		ServerApi.getInstance(activity).submitExtendData(SdkCore.userId, extendData, now + "", "huawei");
		PhoneInfoUtil.isFirst = true;
		// Quitting before loop() makes loop() return once due messages are handled, so the thread
		// can end.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
