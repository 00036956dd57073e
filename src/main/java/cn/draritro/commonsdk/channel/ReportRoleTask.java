/*
 * Runs on the thread started by submitExtendData. It reports the role data with the channel user
 * id and the seconds since loginTime, sets PhoneInfoUtil.isFirst, and sends the same role data to
 * SFOnlineHelper.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;

class ReportRoleTask implements Runnable {
	final SnowfishChannel channel;
	final Activity activity;
	final CommonSdkExtendData extendData;

	ReportRoleTask(SnowfishChannel channel, Activity activity, CommonSdkExtendData extendData) {
		this.channel = channel;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		// Looper.prepare gives this worker thread a message queue so that code needing a Looper
		// can run on it; the Looper.loop at the end then processes the queued messages and
		// returns so the thread can finish.
		Looper.prepare();

		// The duration is sent in whole seconds, e.g. 90500 ms elapsed becomes "90".
		long duringTime = System.currentTimeMillis() - SnowfishChannel.loginTime;
		ServerApi.getInstance(activity).submitExtendData(
				SnowfishChannel.channelUserId, extendData,
				(duringTime / 1000) + "", "linyouyj");
		PhoneInfoUtil.isFirst = true;
		
		SFOnlineHelper.setRoleData(channel.activity, extendData.getRoleId(), extendData.getRoleName(),
				extendData.getRoleLevel(), extendData.getServceId(), extendData.getServceName());

		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
