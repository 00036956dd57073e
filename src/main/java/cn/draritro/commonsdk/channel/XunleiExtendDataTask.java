/*
 * Background task that reports extended player data for the xunlei channel, using the static user
 * id and the seconds since XunleiSdkAdapter.loginTime. It prepares a Looper for its thread before
 * the server call and ends it afterwards, and it also sets PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class XunleiExtendDataTask implements Runnable {
	final XunleiSdkAdapter adapter;
	final Activity activity;
	final CommonSdkExtendData extendData;

	XunleiExtendDataTask(XunleiSdkAdapter xunleiSdkAdapter, Activity context,
			CommonSdkExtendData extendData) {
		adapter = xunleiSdkAdapter;
		activity = context;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		Looper.prepare();
		long time = System.currentTimeMillis() - XunleiSdkAdapter.loginTime;
		// Elapsed time is sent in whole seconds as a string, e.g. 125400 ms gives "125".
		ServerApi.getInstance(activity).submitExtendData(XunleiSdkAdapter.userId, extendData,
				time / 1000 + "", "xunlei");
		PhoneInfoUtil.isFirst = true;
		// quitSafely before loop makes loop return once already queued messages are handled, so
		// the thread ends instead of blocking.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
