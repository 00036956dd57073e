/*
 * Runs on the thread started by submitExtendData. It sends the role data, with the session's
 * online seconds, first to the common server and then to the yaowan platform.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.yw.platform.YWPlatform;

class GameLogTask implements Runnable {

	final YaowanSdk adapter;
	final Activity activity;
	final CommonSdkExtendData extendData;

	
	GameLogTask(YaowanSdk adapter, Activity activity,
			CommonSdkExtendData extendData) {
		this.adapter = adapter;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		// Gives this thread a message queue, so Handlers created on it by the calls below have a
		// Looper; Looper.loop at the end then delivers the messages already queued.
		Looper.prepare();
		// 这里请求 发送统计
		long onLineTime = (System.currentTimeMillis() - YaowanSdk.loginTime) / 1000;
		// onLineTime is whole seconds since loginTime (95,400 ms after login gives 95) and is sent
		// as text.
		ServerApi.getInstance(activity).submitExtendData(YaowanSdk.uid, extendData,onLineTime + "","yaowan");

		String ext = "备注(进入游戏!)";
		LogUtil.log("发送统计 ywSubmitGameLog");
		// The platform's result goes to GameLogCallback, which does nothing with it.
		YWPlatform.getInstance().ywSubmitGameLog(activity,extendData.getServceId(),extendData.getServceName(),extendData.getRoleId(),extendData.getRoleName(), extendData.getRoleLevel(),ext,new GameLogCallback(this));
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
