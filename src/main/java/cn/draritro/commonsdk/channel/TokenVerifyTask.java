/*
 * Sends the login token to owner.verifyUrl and hands the raw reply to owner.handler. The request
 * carries the owner's app id, code, password, channelId and the token, packed as one URL-encoded
 * JSON value. The reply goes in a message with what=1, which VerifyHandler reads on the handler's
 * Looper thread.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 向服务器验证登录 token
 */
class TokenVerifyTask implements Runnable {
	final LewanSdk owner;
	final String token;
	TokenVerifyTask(LewanSdk owner, String token) {
		this.owner = owner;
		this.token = token;
	}
	
	@Override
	public void run() {
		try {
			// Waits 200 ms before building the request; an interrupt only prints a stack trace and
			// the task goes on.
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		HashMap<String,String> veridyParams =new HashMap<String, String>();
		
		veridyParams.put("app_id", PhoneInfoUtil.getAppId(owner.activity)+"");
		veridyParams.put("code", owner.code);
		veridyParams.put("password", owner.password);
		veridyParams.put("token", token);
		veridyParams.put("channelId", owner.channelId);
		// 日志中不输出密码和 token
		HashMap<String,String> logParams = new HashMap<String, String>(veridyParams);
		logParams.remove("password");
		logParams.remove("token");
		LogUtil.log(new JSONObject(logParams).toString() + "", "verifydata");
		
		HashMap<String,String> notifyPrams = new HashMap<String, String>();
		try {
			// The whole parameter set becomes one JSON string, URL-encoded as UTF-8, sent as the
			// single field notifyData.
			notifyPrams.put("notifyData",URLEncoder.encode(new JSONObject(veridyParams).toString(), "UTF-8"));
			String result = ServerApi.getInstance(owner.activity).requestPost(owner.verifyUrl, notifyPrams);
			// The message is sent even if the reply is null or empty; VerifyHandler treats that as
			// a failed login.
			owner.handler.obtainMessage(1, result).sendToTarget();
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported, so this path is not expected; if it ran, no message would
			// be sent and no login result would be reported.
			e.printStackTrace();
		}
	}


}
