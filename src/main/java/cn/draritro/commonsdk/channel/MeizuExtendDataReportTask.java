/*
 * Runnable that sends extended game data to the server on a worker thread, tagged with the static
 * uid, channel "mz" and the seconds since the static loginTime. It then sets PhoneInfoUtil.isFirst
 * to true.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class MeizuExtendDataReportTask implements Runnable {
	final GamesApiFiPlugin owner;
	final Activity activity;
	final CommonSdkExtendData extendData;

	MeizuExtendDataReportTask(final GamesApiFiPlugin owner, final Activity activity, final CommonSdkExtendData extendData) {
		this.owner = owner;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		// 在子线程中需要开一个线程Loop,否则会弹出Toast错误 java.lang.RuntimeException:
		// Can't create handler inside thread that has not called
		// Looper.prepare()
		// 主线程内不需要，因为主程序里面默认开启了Looper
		Looper.prepare();
		// Milliseconds since login; the integer division by 1000 below truncates, so 2500 ms is
		// reported as "2".
		long loginTime = System.currentTimeMillis() - GamesApiFiPlugin.loginTime;
		ServerApi
				.getInstance(activity).submitExtendData(
						GamesApiFiPlugin.uid, extendData, (loginTime / 1000) + "",
						"mz");
		// Set only after submitExtendData returns.
		PhoneInfoUtil.isFirst = true;

		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
