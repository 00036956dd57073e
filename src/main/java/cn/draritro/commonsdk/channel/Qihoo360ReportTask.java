/*
 * Worker-thread task that submits extended data for the "360" channel under the id in
 * QihooChannel's static user info, with whole seconds since its static loginTime. Unlike the other
 * report tasks, it leaves PhoneInfoUtil's first flag untouched.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;

class Qihoo360ReportTask implements Runnable {
	final QihooChannel core;
	final Activity activity;
	final CommonSdkExtendData extendData;

	Qihoo360ReportTask(QihooChannel core, Activity activity, CommonSdkExtendData extendData) {
		this.core = core;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		Looper.prepare();
		long now = System.currentTimeMillis();
		// A loginTime of 10,000 ms and a now of 70,999 ms give 60 seconds after truncation.
		now = (now - QihooChannel.loginTime) / 1000;
		ServerApi.getInstance(activity).submitExtendData(QihooChannel.userInfo.getId(), extendData, now + "", "360");
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
