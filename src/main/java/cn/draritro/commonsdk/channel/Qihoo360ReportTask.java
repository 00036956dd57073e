package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;

class Qihoo360ReportTask implements Runnable {
	final QihooSdk core;
	final Activity activity;
	final CommonSdkExtendData extendData;

	Qihoo360ReportTask(QihooSdk core, Activity activity, CommonSdkExtendData extendData) {
		this.core = core;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		Looper.prepare();
		long now = System.currentTimeMillis();
		now = (now - QihooSdk.getStartTime()) / 1000;
		ServerApi.getInstance(activity).submitExtendData(QihooSdk.getUserInfo().getId(), extendData, now + "", "360");
		Looper.loop();
	}
}
