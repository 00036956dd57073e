package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class UnipayExtendDataTask implements Runnable {
	final UnipayChannel channel;
	final Activity activity;
	final CommonSdkExtendData extendData;

	UnipayExtendDataTask(UnipayChannel channel, Activity activity,
			CommonSdkExtendData extendData) {
		this.channel = channel;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		// Gives this background thread a Looper for code that needs one.
		Looper.prepare();
		// Elapsed whole seconds since the last login or switch, truncated. For example, 90500 ms
		// sends "90".
		long millis = System.currentTimeMillis() - channel.startTime;
		ServerApi.getInstance(activity).submitExtendData(channel.userInfo.getUserId(),
				extendData, (millis / 1000) + "",
				"unipay");
		PhoneInfoUtil.isFirst = true;
		// loop() runs the messages already queued, then quits so this thread can end.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}

}
