package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class DownjoyExtendDataRunnable implements Runnable {

	DownjoySdk owner;
	Activity activity;
	CommonSdkExtendData data;
	DownjoyExtendDataRunnable(DownjoySdk downjoySdk, Activity activity, CommonSdkExtendData commonSdkExtendData){
		this.owner = downjoySdk;
		this.activity = activity;
		this.data = commonSdkExtendData;
	}
	@Override
	public void run() {
		Looper.prepare();
		String sessionTime = ((System.currentTimeMillis()-DownjoySdk.loginTime)/1000)+"";
		ServerApi.getInstance(activity)
    	.submitExtendData(DownjoySdk.uid, data, sessionTime,"dangle");
		PhoneInfoUtil.isFirst=true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}

}
