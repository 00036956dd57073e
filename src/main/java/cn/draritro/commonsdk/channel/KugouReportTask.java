/*
 * Worker-thread task that submits extended data for the "kugou" channel under KugouSdkCore's
 * channel id. It adds the whole seconds since KugouSdkCore's start time, uses the core's activity
 * for ServerApi, then sets the PhoneInfoUtil first flag.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class KugouReportTask implements Runnable {
	final KugouSdkCore core;
	final CommonSdkExtendData extendData;

	KugouReportTask(KugouSdkCore core, CommonSdkExtendData extendData) {
		this.core = core;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		Looper.prepare();
		long now = System.currentTimeMillis();
		now = (now - KugouSdkCore.getStartTime()) / 1000;
		ServerApi.getInstance(KugouSdkCore.getActivity(core)).submitExtendData(KugouSdkCore.getChannelId(), extendData, now + "", "kugou");
		PhoneInfoUtil.isFirst = true;
		// The quit is requested before loop(), so loop() returns after due messages and the thread
		// can finish.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
