package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * 上报角色数据：登录后的秒数和 uid，渠道标记 mogoo；未登录时不上报。
 */
class MogooInitTask implements Runnable {
	final MogooAdapter adapter;
	final Activity activity;
	final CommonSdkExtendData extendData;

	MogooInitTask(final MogooAdapter mogooAdapter, final Activity hostActivity, final CommonSdkExtendData data) {
		adapter = mogooAdapter;
		activity = hostActivity;
		extendData = data;
	}

	@Override
	public void run() {
		Looper.prepare();
		final long timeDifference = System.currentTimeMillis() - MogooAdapter.loginTimestamp;
		if (!TextUtils.isEmpty(MogooAdapter.uid)) {
			ServerApi.getInstance(activity).submitExtendData(MogooAdapter.uid, extendData,
					(timeDifference / 1000) + "", "mogoo");
		}
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}

}
