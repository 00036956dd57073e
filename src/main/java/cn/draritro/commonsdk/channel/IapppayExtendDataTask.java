package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class IapppayExtendDataTask implements Runnable{

	private CommonSdkExtendData extendData;
	private Activity activity;
	private IapppaySdk ss;
	IapppayExtendDataTask(IapppaySdk ss2, Activity activity,
			CommonSdkExtendData extendData) {
		this.ss =ss2;
		this.activity = activity;
		this.extendData = extendData;
	}
	@Override
	public void run() {
		Looper.prepare();
		long times = System.currentTimeMillis()-IapppaySdk.sessionStart;
		ServerApi.getInstance(activity).submitExtendData(IapppaySdk.uid, extendData, times/1000+"", "diyiqu");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
