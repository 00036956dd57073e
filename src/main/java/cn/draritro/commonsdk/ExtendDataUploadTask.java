package cn.draritro.commonsdk;

import android.app.Activity;

import cn.draritro.commonsdk.entry.CommonSdkExtendData;

/**
 * The same report as ExtendDataTask, for a role that entered the game or levelled up.
 */
class ExtendDataUploadTask extends ExtendDataTask {

	ExtendDataUploadTask(PlatformSdkImpl sdk, Activity activity, CommonSdkExtendData extendData) {
		super(sdk, activity, extendData);
	}
}
