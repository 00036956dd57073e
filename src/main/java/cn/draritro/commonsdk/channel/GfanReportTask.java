/*
 * Worker-thread task that submits extended data for the logged-in Gfan user, along with the
 * seconds since GfanChannel's login timestamp, and then sets PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class GfanReportTask implements Runnable {
	final GfanChannel gfanHelper;
	final CommonSdkExtendData extendData;
	final Activity activity;

	GfanReportTask(GfanChannel helper, CommonSdkExtendData data, Activity activity) {
		gfanHelper = helper;
		extendData = data;
		this.activity = activity;
	}

	@Override
	public void run() {
		Looper.prepare();
		// Milliseconds since login, divided by 1000 below with long division, so 90500 ms is sent
		// as "90".
		long currentTimeMillis = System.currentTimeMillis() - GfanChannel.getLoginTimestamp();
		if (!TextUtils.isEmpty(gfanHelper.getUser().getUid() + "") && null != extendData)
			ServerApi.getInstance(activity).submitExtendData(gfanHelper.getUser().getUid() + "", extendData,
					(currentTimeMillis / 1000) + "", "gfan");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
