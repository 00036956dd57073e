package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class PlaytimeReportTask implements Runnable {

	final TianWanChannel host;
	final Activity activity;
	final CommonSdkExtendData extendData;

	PlaytimeReportTask(TianWanChannel tianWanChannel, Activity activity,
			CommonSdkExtendData extendData) {
		this.host = tianWanChannel;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		// Gives this thread a Looper for handler-based calls; loop() below runs the messages queued
		// so far and then returns, so the thread ends after the upload.
		Looper.prepare();
		// seconds elapsed since the last login
		long time = (System.currentTimeMillis() - TianWanChannel.loginTime)/1000;
		// Integer division truncates: 90,500 ms since login is sent as "90".
		ServerApi.getInstance(activity).submitExtendData(TianWanChannel.userId, extendData, time + "", "tianwan");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
