/*
 * Receives the platform's answer to login and uses the Activity passed at login.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.yw.platform.YWCallBackListener;
import com.yw.platform.YWPlatform;

class YaowanLoginCallback extends YWCallBackListener.OnLoginProcessListener {

	final YaowanSdk adapter;
	final Activity activity;
	
	YaowanLoginCallback(YaowanSdk adapter,Activity activity) {
		this.adapter = adapter;
		this.activity = activity;
	}

	@Override
	public void finishLoginProcess(int errCode) {
		// Any nonzero code goes to notifyLoginFailed, which reports -1.
		if (errCode == 0) {
			// The uid is stored as text in the shared static field that getChargeMsg and
			// submitExtendData check.
			YaowanSdk.uid = YWPlatform.getInstance().ywGetUid() + "";
			SdkCallbackUtil.loginSuccess(activity, YaowanSdk.uid, "", "yaowan", adapter.callBack);
			// 显示浮点
			YWPlatform.getInstance().ywFloatMenuView(activity);
		} else {
			// 登陆失败
			adapter.notifyLoginFailed();
		}
	}
}
