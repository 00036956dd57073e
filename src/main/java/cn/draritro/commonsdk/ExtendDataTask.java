package cn.draritro.commonsdk;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;

/**
 * Reports the role data of a created role to the SDK's backend for the logged-in user, with the
 * seconds since that login, under the channel's name. Nothing is sent before a login.
 */
class ExtendDataTask implements Runnable {
	final PlatformSdkImpl sdk;
	final Activity activity;
	final CommonSdkExtendData extendData;

	ExtendDataTask(PlatformSdkImpl sdk, Activity activity, CommonSdkExtendData extendData) {
		this.sdk = sdk;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		CommonBackLoginInfo loginInfo = CommonBackLoginInfo.getInstance();
		if (TextUtils.isEmpty(loginInfo.userId) || TextUtils.isEmpty(loginInfo.timestamp)) {
			return;
		}
		long seconds = (System.currentTimeMillis() - Long.parseLong(loginInfo.timestamp)) / 1000;
		ServerApi.getInstance(activity).submitExtendData(loginInfo.userId, extendData, seconds + "",
				PlatformSdkImpl.channelName);
	}
}
