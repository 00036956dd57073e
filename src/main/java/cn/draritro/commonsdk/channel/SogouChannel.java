/*
 * sogou 渠道. init initialises the Sogou SDK with the app id and key and registers the switch
 * listener for account switches the SDK starts itself. The listeners write the static userId,
 * which gates orders and role reports, and report through callBack.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.CommonSdkInterface;
import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.sogou.gamecenter.sdk.SogouGameSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class SogouChannel implements CommonSdkInterface {
	private final String channelName = "sogou";
	/** Set by the login and switch listeners; null until a login. */
	static String userId;
	/** Set on each login; SogouReportRunnable subtracts it from the current time. */
	static long loginTime = 0;
	CommonSdkCallBack callBack;
	Activity activity;

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		SogouGameSdk.init(activity, PhoneInfoUtil.getAppIdSting(activity), PhoneInfoUtil.getAppkey(activity),
				new SogouInitListener(this));
		SogouGameSdk.setSwitchUserListener(new SogouSwitchLoginListener(this));
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		loginTime = System.currentTimeMillis();
		SogouGameSdk.login(activity, new SogouLoginListener(this));
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		loginTime = System.currentTimeMillis();
		SogouGameSdk.switchUser(activity, new SogouSwitchUserListener(this));
	}

	@Override
	public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {
		LogUtil.log(userId);
		String orderId = null;
		if (TextUtils.isEmpty(userId)) {
			orderId = "null";
		} else {
			chargeInfo.setUid(userId);
			String result = ServerApi.getInstance(activity).createOrder(chargeInfo, channelName);
			try {
				if (!TextUtils.isEmpty(result)) {
					JSONObject object = new JSONObject(result);
					if (object.has("order_id")) {
						orderId = object.getString("order_id");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderId;
	}

	@Override
	public void charge(Activity activity, CommonSdkChargeInfo info) {
		this.activity = activity;
		SogouGameSdk.pay(activity, info.getProductName(), info.getAmount(), info.getOrderId(),
				info.getCallBackInfo(), new SogouPayListener(this));
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData data) {
		this.activity = activity;
		if (!TextUtils.isEmpty(userId)) {
			new Thread(new SogouReportRunnable(this, activity, data)).start();
		}
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		// Starts the SDK's exit flow; SogouExitListener reports it.
		SogouGameSdk.exit(new SogouExitListener(this, activity));
		return true;
	}

	@Override
	public void release(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean getAdultInfo(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean logout(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void setFloatVisible(Activity activity, boolean visible) {
		this.activity = activity;
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void setDebug(boolean debug) {
	}
}
