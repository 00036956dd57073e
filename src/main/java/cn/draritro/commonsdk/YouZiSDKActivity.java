/*
 * Sends login and pay requests to the activities named com.u7u7.api.g.GameApiLoginActivity and
 * GameApiMainActivity, and reports their results through the static callback. onCreate reads the
 * intent extra "type" ("login", "relogin" or "pay"), loads the game keys and starts the matching
 * activity for a result. onActivityResult maps the returned code and extras to callback calls and
 * saves a logged-in username in LoginCache.
 */
package cn.draritro.commonsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.channel.LoginCache;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

public class YouZiSDKActivity extends Activity {
	final int payRequestCode = 1000;
	final int loginRequestCode = 1001;
	/**
	 * Filled from PhoneInfoUtil.getKeyId; index 0 must parse as an int app id, and index 1 is sent
	 * as the client key.
	 */
	String[] gameKeys;
	public static CommonSdkCallBack callback;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String type = getIntent().getStringExtra("type");
		// A null or empty type ends the activity before the keys are loaded; an unknown non-empty
		// type starts nothing and leaves the activity open.
		if (TextUtils.isEmpty(type)) {
			finish();
			return;
		}
		gameKeys = PhoneInfoUtil.getKeyId(this);
		if("login".equals(type)){
			startLogin(type);
		} else if ("relogin".equals(type)) {
			startLogin(type);
		} else if ("pay".equals(type)) {
			CommonSdkChargeInfo cinfo = (CommonSdkChargeInfo) getIntent()
					.getSerializableExtra("payInfo");
			startPay(cinfo);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case payRequestCode:
			// Any result other than RESULT_OK, including the user backing out, is reported as -2.
			SdkCallbackUtil.chargeResult(callback, resultCode == RESULT_OK ? 0 : -2);
			finish();
			break;
		case loginRequestCode:
			// Missing result data is reported to loginOnFinish with status 2.
			if (data == null) {
				callback.loginOnFinish("登陆返回", 2);
				finish();
				return;
			}
			Bundle extras = data.getExtras();
			if(extras!=null){
				String login_username = extras.getString("username");
				String.valueOf(resultCode);
				if (TextUtils.isEmpty(login_username)) {
					SdkCallbackUtil.loginFailed(this,callback, -1);
					finish();
					return;
				} else {
					// The assignment inside the argument sets the static LoginCache.userId before
					// the call, and startPay later sends that value as "username".
					LoginCache.saveLoginUser(LoginCache.userId = login_username, "");
				}
			} else {
				callback.loginOnFinish("登陆返回", 2);
			}
		}
		finish();
	}

	private void startLogin(String type) {
		Intent intent = new Intent();
		intent.setClassName(this, "com.u7u7.api.g.GameApiLoginActivity");
		intent.putExtra("appid", Integer.valueOf(gameKeys[0]));
		intent.putExtra("clientkey", gameKeys[1]);
		intent.putExtra("aid", PhoneInfoUtil.getServiceID(this));
		intent.putExtra("sid", PhoneInfoUtil.getServiceID(this));
		intent.putExtra("targetid", "456");
		if ("relogin".equals(type)) {
			intent.putExtra("nocache", true);
		} else {
			intent.putExtra("nocache", false);
		}
		intent.putExtra("adsource", "");
		startActivityForResult(intent, loginRequestCode);
	}

	private void startPay(CommonSdkChargeInfo cinfo) {
		Intent intent = new Intent();
		intent.setClassName(this, "com.u7u7.api.g.GameApiMainActivity");
		intent.putExtra("appid", Integer.valueOf(gameKeys[0]));
		intent.putExtra("clientkey", gameKeys[1]);
		intent.putExtra("aid", PhoneInfoUtil.getServiceID(this));
		try{
			// A server id that does not parse as an int falls back to the fixed sid below, and the
			// raw value is logged either way.
			intent.putExtra("sid", Integer.valueOf(cinfo.getServerId()));
		}catch(Exception e){
			e.printStackTrace();
			LogUtil.log("服务器参数不能为string");
			intent.putExtra("sid", 1106001001);
		}
		LogUtil.log("sid"+cinfo.getServerId());
		intent.putExtra("targetid", "456");
		// Integer division drops the remainder: an amount of 650 sends a cost of 6.
		int aa = cinfo.getAmount() / 100;
		intent.putExtra("cost", aa);
		intent.putExtra("paytype", "");
		intent.putExtra("gamerate", cinfo.getRate());
		intent.putExtra("username", LoginCache.userId + "");
		intent.putExtra("pointname", cinfo.getProductName());
		intent.putExtra("ordernumber", cinfo.getOrderId() + "");
		startActivityForResult(intent, payRequestCode);
	}

}
