/*
 * Background task that sends the logged-in user's role data to the server along with the seconds
 * since login, then passes the server id to the ZhiDian SDK. When no user is logged in or no data
 * is given, it only resets the isFirst flag.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.zhidian.gamesdk.manager.ZhiDianManager;

class ZhiDianExtendDataTask implements Runnable {

	final ZhiDianChannel channel;
	final Activity activity;
    final CommonSdkExtendData extendData;

    ZhiDianExtendDataTask(ZhiDianChannel zhidianChannel, CommonSdkExtendData extendData,Activity activity) {
        this.channel = zhidianChannel;
        this.extendData = extendData;
        this.activity = activity;
    }

    @Override
    public void run() {
        // prepare gives this worker thread a looper. The looper is quit safely before the loop
        // call at the end, so the loop handles messages already queued and then returns.
        Looper.prepare();
        // 用户登陆日志
        long time = System.currentTimeMillis() - ZhiDianChannel.loginTime;
        if (!TextUtils.isEmpty(channel.uid) && extendData != null) {
        	ServerApi.getInstance(activity).submitExtendData(channel.uid, extendData, time/1000 + "", "y6");
        	if(!TextUtils.isEmpty(extendData.getServceId())){
        		ZhiDianManager.setCpArea(extendData.getServceId());
        	}
        }
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
	
}
