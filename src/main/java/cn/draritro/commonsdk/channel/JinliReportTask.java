package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class JinliReportTask implements Runnable {
	final JinliHelper jinliHelper;
	final Activity activity;
	final CommonSdkExtendData extendData;

	JinliReportTask(JinliHelper helper, Activity activity, CommonSdkExtendData extendData) {
		jinliHelper = helper;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		// prepare() allows Handlers on this worker thread. loop() then runs the messages already
		// queued and returns, so the thread can finish.
		Looper.prepare();
		// Time since login, sent in whole seconds. For example, 61999 ms becomes "61".
		long currentTimeMillis = (System.currentTimeMillis() - JinliHelper.getLoginTimestamp());
		ServerApi.getInstance(activity).submitExtendData(JinliHelper.getUid(), extendData,
				(currentTimeMillis / 1000) + "", "jinli");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
