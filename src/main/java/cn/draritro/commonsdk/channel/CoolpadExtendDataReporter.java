package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class CoolpadExtendDataReporter implements Runnable
{
	
	final CoolpadSdk sdk;
	final Activity activity;
	final CommonSdkExtendData extendData;
	CoolpadExtendDataReporter(CoolpadSdk sdk,Activity activity,CommonSdkExtendData extendData) {
		this.sdk = sdk;
		this.activity = activity;
		this.extendData = extendData;
	}
	public void run()
	{
		Looper.prepare();
		long timeSeconds = System.currentTimeMillis() - CoolpadSdk.loginTimeMillis;
		ServerApi api = ServerApi.getInstance(activity);
		String uid = CoolpadSdk.openId;
		api.submitExtendData(uid,
				extendData,
				timeSeconds / 1000 + "", "coolpad");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
