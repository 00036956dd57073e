/*
 * Runs in the background to send role data to the game server, together with uid and the whole
 * seconds since loginTime; 95,400 ms after login gives "95". It then sets PhoneInfoUtil.isFirst
 * back to true.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class SyzjExtendDataTask implements Runnable {
	final SyzjSdkAdapter adapter; final Activity activity; final CommonSdkExtendData extendData;
	SyzjExtendDataTask(SyzjSdkAdapter hbSdkAdapter, Activity activity, CommonSdkExtendData extendData) {
		this.adapter = hbSdkAdapter; this.activity = activity; this.extendData = extendData;
	}
	@Override
	public void run() {
		// prepare gives this worker thread its own Looper, and the loop at the end lets the
		// thread process messages already queued; loop does not return unless that looper is quit.
		Looper.prepare();

		// seconds since login
		final long time=(System.currentTimeMillis()-SyzjSdkAdapter.loginTime)/1000;
		
		ServerApi.getInstance(activity).submitExtendData(SyzjSdkAdapter.uid, extendData, time+"", "syzj");
		
		PhoneInfoUtil.isFirst = true;

		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
