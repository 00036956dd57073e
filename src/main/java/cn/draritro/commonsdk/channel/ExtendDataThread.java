/*
 * Runs on a worker thread to report extend data to the server with the seconds elapsed since the
 * last login, then sets PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class ExtendDataThread implements Runnable{

	private CommonSdkExtendData extendData;
	private FhSdkImpl owner;
	private Activity activity;
	ExtendDataThread(FhSdkImpl hgSdkImpl, CommonSdkExtendData extendData, Activity activity) {
		this.owner = hgSdkImpl;
		this.extendData = extendData;
		this.activity = activity;
	}
	@Override
	public void run() {
		Looper.prepare();
		// loginTime is set by FhSdkImpl.login, and integer division truncates, so 125999 ms since
		// login is sent as "125".
		long times = System.currentTimeMillis()-FhSdkImpl.loginTime;
		if (!TextUtils.isEmpty(owner.userId )&& extendData!=null) {
			ServerApi.getInstance(activity).submitExtendData(owner.userId, extendData, times/1000+"", "doudou");
		}
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
