/*
 * The "44755" channel (id 60). StatTask reports its role data with token and the seconds since
 * loginTime. No channel SDK for it is in the project, so nothing can set token: login and charge
 * report failure (-1), and getChargeMsg and submitExtendData do nothing without a token.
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
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LediSdkChannel implements CommonSdkInterface {
	private final String channelName = "44755";
	Activity mActivity;
	CommonSdkCallBack callBack;
	String token;
	static long loginTime = 0;

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.mActivity = activity;
		this.callBack = callBack;
		if (initInfo == null) {
			callBack.initOnFinish("初始化失败,CommonSdkInitInfo为空", -1);
			return;
		}
		callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.mActivity = activity;
		loginTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		LogUtil.log("44755 渠道没有登录 sdk");
		SdkCallbackUtil.loginFailed(activity, callBack, -1);
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		login(activity, loginInfo);
	}

	@Override
	public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {
		String orderId = null;
		if (TextUtils.isEmpty(token)) {
			return "null";
		}
		chargeInfo.setUid(token);
		String result = ServerApi.getInstance(activity).createOrder(chargeInfo, channelName);
		try {
			if (!TextUtils.isEmpty(result)) {
				JSONObject json = new JSONObject(result);
				if (json.has("order_id")) {
					orderId = json.getString("order_id");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return orderId;
	}

	@Override
	public void charge(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.mActivity = activity;
		SdkCallbackUtil.chargeResult(callBack, -1);
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		this.mActivity = activity;
		if (!TextUtils.isEmpty(token)) {
			new Thread(new StatTask(this, extendData)).start();
		}
	}

	@Override
	public boolean showExitView(Activity activity) {
		return false;
	}

	@Override
	public void release(Activity activity) {
	}

	@Override
	public boolean getAdultInfo(Activity activity) {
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
		return false;
	}

	@Override
	public void setDebug(boolean debug) {
	}
}
