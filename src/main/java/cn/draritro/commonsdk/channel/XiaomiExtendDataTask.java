/*
 * Submits the player's extend data to the server on a background thread. It tags the data with the
 * Xiaomi uid and the whole seconds since the last login call, then resets PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class XiaomiExtendDataTask implements Runnable{
	final XiaomiSdk sdk;
	final Activity activity;
	final CommonSdkExtendData extendData;
	XiaomiExtendDataTask(XiaomiSdk sdk, Activity activity, CommonSdkExtendData edt) {
		super();
		this.sdk = sdk;
		this.activity = activity;
		extendData = edt;
	}
	@Override
	public void run() {
		// Gives this worker thread a Looper so Handler-based work can be created on it. loop() at
		// the end then blocks the thread while it processes that queue.
		Looper.prepare();
		// Milliseconds since login; dividing by 1000 truncates, so 95400 ms is sent as "95". If
		// login never ran, loginTime is 0 and the value is the full epoch time.
		long time=(System.currentTimeMillis()-XiaomiSdk.loginTime);
		ServerApi.getInstance(activity).submitExtendData(XiaomiSdk.accountInfo.getUid()+"", extendData,time/1000+"","mi");
		PhoneInfoUtil.isFirst=true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
