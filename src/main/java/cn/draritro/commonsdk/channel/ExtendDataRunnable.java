/*
 * Runs on a worker thread to send extended role data to the game server for ChannelSdk.uid, tagged
 * with channel "3k" and with the whole seconds elapsed since ChannelSdk.lastLoginTime.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class ExtendDataRunnable implements Runnable {
	final ChannelSdk owner;
	final Activity activity;
	final CommonSdkExtendData data;
	ExtendDataRunnable(ChannelSdk owner, Activity activity, CommonSdkExtendData data) {
		this.owner = owner;
		this.activity = activity;
		this.data = data;
	}
	
	public void run(){
		
		// Gives this worker thread its own Looper, so code called from here that needs a Looper on
		// the current thread can run.
		Looper.prepare();
		
		// Elapsed milliseconds since the last login; the division by 1000 below turns, for
		// example, 95,400 ms into "95".
		long time = System.currentTimeMillis() - ChannelSdk.lastLoginTime;
		ServerApi.getInstance(activity).submitExtendData(ChannelSdk.uid, data, (time/1000)+"", "3k");
		
		
		PhoneInfoUtil.isFirst = true;
		// Quitting before loop() means loop() delivers only messages already due and then returns,
		// so the thread ends instead of blocking forever.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
