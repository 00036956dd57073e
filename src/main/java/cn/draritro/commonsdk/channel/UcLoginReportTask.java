/*
 * Runnable that reports extend data for the current uid to the server. It sends the whole seconds
 * elapsed since the adapter's recorded login time and the channel tag "uc", then sets
 * PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

	class UcLoginReportTask implements Runnable {
		final UcSdkAdapter owner;
		final Activity activity;
		final CommonSdkExtendData data;
		
		UcLoginReportTask(UcSdkAdapter adapter, Activity activity2, CommonSdkExtendData data2) {
			this.owner = adapter;
			activity = activity2;
			data = data2;
		}

		public void run() {
			Looper.prepare();
			// Example: 125,400 ms since login becomes "125" after integer division by 1000.
			long time = System.currentTimeMillis() - UcSdkAdapter.getLoginTime();
			ServerApi.getInstance(activity).submitExtendData(UcSdkAdapter.getUid(), data, ((time / 1000) + ""), "uc");
			PhoneInfoUtil.isFirst = true;
			Looper.myLooper().quitSafely();
			Looper.loop();

		}

	}
