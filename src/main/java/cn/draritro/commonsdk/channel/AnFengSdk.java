/*
 * Channel adapter tagged "anfan" (id 5). One AnFengCallbackAdapter, given to the SDK at init,
 * receives the login, pay and logout results. The signed-in open id is the static userId, which
 * orders and role reports use.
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

import com.anfeng.pay.AnFengPaySDK;

import org.json.JSONException;
import org.json.JSONObject;

public class AnFengSdk implements CommonSdkInterface {
	Activity activity;
	CommonSdkCallBack callBack;
	static String userId;
	static long loginTime = 0;

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		setDebug(initInfo.isDebug());
		AnFengPaySDK.getInstance().init(activity, PhoneInfoUtil.getAppIdSting(activity), PhoneInfoUtil.getAppkey(activity),
				new AnFengCallbackAdapter(this));
		callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		PhoneInfoUtil.isFirst = true;
		loginTime = System.currentTimeMillis();
		AnFengPaySDK.getInstance().login(activity);
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		login(activity, loginInfo);
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		if (!TextUtils.isEmpty(userId)) {
			new Thread(new AnFengRoleInfoTask(this, activity, extendData)).start();
		}
	}

	@Override
	public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {
		String orderId = null;
		// The text "null" means no user is signed in.
		if (TextUtils.isEmpty(userId)) {
			return "null";
		}
		chargeInfo.setUid(userId);
		String result = ServerApi.getInstance(activity).createOrder(chargeInfo, "anfan");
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
		this.activity = activity;
		AnFengPaySDK.getInstance().pay(activity, chargeInfo.getOrderId(), chargeInfo.getAmount() / 100.0f,
				chargeInfo.getProductName(), chargeInfo.getCallBackInfo());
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
