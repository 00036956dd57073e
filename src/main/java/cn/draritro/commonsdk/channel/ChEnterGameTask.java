/*
 * Runs on a thread started by ChChannel.submitExtendData: it sends the extend data with seconds
 * since login to ServerApi, then reports the role entering the game to CHSDK, and then runs
 * its Looper until the messages already queued are handled.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.chsdk.core.CHSDKInstace;

class ChEnterGameTask implements Runnable {
	final ChChannel owner;
	final CommonSdkExtendData data;
	final Activity activity;

	ChEnterGameTask(ChChannel channel, Activity activity2, CommonSdkExtendData extendData) {
		owner = channel;
		activity = activity2;
		data = extendData;
	}

	public void run() {
		Looper.prepare();
		long now = System.currentTimeMillis();
		long loginTime = ChChannel.getLoginTime();
		long elapsed = now - loginTime;
		ServerApi.getInstance(activity).submitExtendData(ChChannel.getUserId(), data, (elapsed / 1000L)+"", "ch");
		PhoneInfoUtil.isFirst = true;
		// data must be non-null here; the fields read below come from it and pass straight to
		// CH_EnterGame.
		String serverId = data.getServceId();
		String serverName = data.getServceName();
		String roleId = data.getRoleId();
		String roleName = data.getRoleName();
		CHSDKInstace.CH_EnterGame(serverId, serverName, roleId, roleName, new ChEnterGameCallBack(this));
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
	
}
