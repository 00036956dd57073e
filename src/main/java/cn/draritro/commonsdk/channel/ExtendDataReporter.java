package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

// 数据上报线程
class ExtendDataReporter implements Runnable {
	final UucunSdkAdapter adapter;
	final Activity activity;
	final CommonSdkExtendData extendData;

	ExtendDataReporter(UucunSdkAdapter adapter, Activity activity,
			CommonSdkExtendData extendData) {
		this.adapter = adapter;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		// prepare gives this worker thread a message queue. loop() does not return until the
		// looper quits, which is done safely after the messages posted while reporting.
		Looper.prepare();
		// Milliseconds since login, sent as whole seconds. For example, 65400 ms is sent as "65".
		long thinkTime = System.currentTimeMillis() - adapter.loginTime;
		ServerApi.getInstance(activity).submitExtendData(adapter.uid, extendData, thinkTime / 1000 + "",
				"uucun");

		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
