package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LoginRunnable implements Runnable {
	final TianWanChannel host;
    
    LoginRunnable(TianWanChannel tianWanChannel) {
    	this.host = tianWanChannel;
    }
    
	@Override
	public void run() {
		// Gives this worker thread a Looper for handler-based callbacks; loop() at the end handles
		// the messages already queued and returns.
		Looper.prepare();
		try {
			String loginResult = ServerApi.getInstance(host.activity).login(
					host.loginName, host.appId, host.cpId, host.loginKey);
			JSONObject jsonObject = new JSONObject(loginResult);
			LogUtil.log("天玩登陆json--"+jsonObject.toString());
			// Only status 100 reports success; other statuses report a failure, and a missing
			// status or non-JSON reply goes to the catch.
			if (jsonObject.getInt("status") == 100) {
                TianWanChannel.userId = host.loginName;
                LogUtil.log("uid--"+TianWanChannel.userId);
				SdkCallbackUtil.loginSuccess(host.activity, TianWanChannel.userId, "", "tianwan", 
						host.callBack);
			} else {
				host.notifyLoginFailed();
			}
			LogUtil.log("----"+ jsonObject.getInt("status")); 
		} catch (JSONException e) {
			LogUtil.log("天玩登陆失败--登陆参数解析出错");
			host.notifyLoginFailed();
			e.printStackTrace();
		}
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
