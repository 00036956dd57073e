/*
 * Reports extend data for the duoku channel on a worker thread: run() turns the time since
 * BaiduSdkAdapter's recorded login into seconds, sends it with the user id to ServerApi, then runs
 * the thread's Looper until its pending messages are handled.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class DuokuReportTask implements Runnable {
	final BaiduSdkAdapter owner;
	final Activity activity;
	final CommonSdkExtendData data;

	DuokuReportTask(BaiduSdkAdapter channel,
			Activity activity, CommonSdkExtendData data) {
		this.owner = channel;
		this.activity = activity;
		this.data = data;
	}

	public void run() {
		Looper.prepare();
		long now = System.currentTimeMillis();
		long loginTime = BaiduSdkAdapter.getLoginTime();
		long elapsed = now - loginTime;

		// Whole seconds only, e.g. 90500 ms elapsed is sent as "90".
		ServerApi.getInstance(activity).submitExtendData(BaiduSdkAdapter.getUserId(), data, (elapsed / 1000L)+"", "duoku");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}

}
