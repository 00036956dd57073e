package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class ExtendDataRunnable implements Runnable {
	final OfficialSdk owner;
	final Activity activity;
	final CommonSdkExtendData data;
	ExtendDataRunnable(OfficialSdk owner, Activity activity, CommonSdkExtendData data) {
		this.owner = owner;
		this.activity = activity;
		this.data = data;
	}
	
	public void run(){
		
		Looper.prepare();
		
		long time = System.currentTimeMillis() - OfficialSdk.loginTime;
		ServerApi.getInstance(activity).submitExtendData(OfficialSdk.userId, data, (time/1000)+"", "3k");
		
		
		PhoneInfoUtil.isFirst = true;
		Looper.loop();
	}
}
