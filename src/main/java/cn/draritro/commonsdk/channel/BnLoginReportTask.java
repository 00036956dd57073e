/*
 * Runs on its own thread to send BnChannel's extend data with the seconds since login, tagged
 * "bn", to ServerApi, then runs the thread's Looper until its pending messages are handled.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class BnLoginReportTask implements Runnable {
	final CommonSdkExtendData data;
	final BnChannel owner;
	final Activity activity;

	BnLoginReportTask(BnChannel channel, CommonSdkExtendData extendData, Activity activity) {
		owner = channel;
		data = extendData;
		this.activity = activity;
	}

	public void run() {
		Looper.prepare();
		long now = System.currentTimeMillis();
		long loginTime = BnChannel.loginTime;
		long elapsed = now - loginTime;
		// Skips the report when no user has logged in or data is null; isFirst is still set and
		// the loop still entered.
		if (!TextUtils.isEmpty(owner.userId) && data != null) {
			ServerApi.getInstance(activity).submitExtendData(owner.userId, data, (elapsed / 1000L)+"", "bn");
		}
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
