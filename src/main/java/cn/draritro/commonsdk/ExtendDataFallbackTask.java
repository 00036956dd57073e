package cn.draritro.commonsdk;

import android.app.Activity;

import cn.draritro.commonsdk.util.PayResultToast;

/**
 * Runs on the UI thread when sendExtendData gets no user money or VIP level: tells which fields
 * the game must fill.
 */
class ExtendDataFallbackTask implements Runnable {
	final CommonSdkManger manager;
	final Activity activity;

	ExtendDataFallbackTask(CommonSdkManger manager, Activity activity) {
		this.manager = manager;
		this.activity = activity;
	}

	@Override
	public void run() {
		PayResultToast.show(activity, "统计数据缺少玩家余额(userMoney)或VIP等级(vipLevel)！");
	}
}
