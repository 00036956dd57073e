/*
 * Channel adapter tagged "oppo" (id 12). The oppo channel SDK is not part of this library, so the
 * adapter drives no SDK: init reports failure, login and charge report failure to the game, and
 * the other calls do nothing.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.CommonSdkInterface;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

public class OppoChannel implements CommonSdkInterface {
	private Activity activity;
	private CommonSdkCallBack callBack;

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		callBack.initOnFinish("初始化失败,未接入oppo渠道sdk", -1);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		SdkCallbackUtil.loginFailed(activity, callBack, -1);
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		login(activity, loginInfo);
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
	}

	/**
	 * Nobody can sign in, so this is always the text "null" (not logged in).
	 */
	@Override
	public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {
		return "null";
	}

	@Override
	public void charge(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		SdkCallbackUtil.chargeResult(callBack, -1);
	}

	@Override
	public void release(Activity activity) {
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean getAdultInfo(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean logout(Activity activity) {
		return false;
	}

	@Override
	public void setFloatVisible(Activity activity, boolean visible) {
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void setDebug(boolean debug) {
		LogUtil.enabled = debug;
	}
}
