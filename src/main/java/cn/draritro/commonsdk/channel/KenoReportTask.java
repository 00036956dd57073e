package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.bykernel.sdk.KenoSDKAPI;

class KenoReportTask implements Runnable {
	final KenoSdkAdapter kenoAdapter;
	final Activity activity;
	final CommonSdkExtendData extendData;

	KenoReportTask(KenoSdkAdapter adapter, Activity activity,
			CommonSdkExtendData extendData) {
		kenoAdapter = adapter;
		this.activity = activity;
		this.extendData = extendData;
	}

	public void run() {
		// prepare() allows Handlers on this worker thread. loop() then runs the messages already
		// queued and returns, so the thread can finish.
		Looper.prepare();
		// Seconds since the last login or switch. For example, 90000 ms gives "90". Before any
		// login the timestamp is 0.
		long currentTimeMillis = System.currentTimeMillis() -
				KenoSdkAdapter.loginTimestamp;
		ServerApi.getInstance(activity).submitExtendData(KenoSDKAPI.DefaultSDK().getUserId(), extendData,
				currentTimeMillis / 1000 + "", "keno");
		PhoneInfoUtil.isFirst =true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
