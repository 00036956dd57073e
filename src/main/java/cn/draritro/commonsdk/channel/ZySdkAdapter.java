/*
 * Connects the common SDK interface to a payment SDK and the SdkCenterManger account center. init
 * starts the payment SDK, and its listener then initializes the account center. login and
 * switchAccount open the account center's views, and charge hands an order to the payment SDK.
 * The user id is kept in a static field that the login callback fills and that orders and extend
 * data reuse. The activity field is overwritten by almost every call, so listeners always see the
 * latest one.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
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
import cn.draritro.sdk.SdkCenterManger;

import com.zhuoyou.pay.sdk.ZYGameManager;
import com.zhuoyou.pay.sdk.entity.PayParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ZySdkAdapter implements CommonSdkInterface {
	Activity activity;
	private final String channelCode = "zysc";
	CommonSdkCallBack callBack;
	/**
	 * Static, so every adapter instance shares it and it keeps its value until reassigned;
	 * ZyLoginCallback writes it on a successful login.
	 */
	static String uid;
	/**
	 * Set to the current time whenever a login or account switch starts.
	 */
	static long loginStartTime = 0;

	@Override
	public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {
		// Stays null when the server reply is empty, is not JSON, or has no order_id.
		String orderId = null;
		if (!chargeInfo.isOnlyNeedPay()) {
			LogUtil.log("getid" + uid);
			// The uid is looked up in this order: this static field, then the account center, then
			// the saved "3k_uid" preference, which release blanks.
			if (TextUtils.isEmpty(uid)) {
				uid = SdkCenterManger.getInstance().getUid();
			}
			if (TextUtils.isEmpty(uid)) {
				uid = PreferenceManager.getDefaultSharedPreferences(activity).getString("3k_uid", "");
			}
			LogUtil.log("getid" + uid);
			LogUtil.log("getid" + uid);
			if (TextUtils.isEmpty(uid)) {
				// When no uid is found this returns the four-letter text "null", which differs
				// from the null reference returned when no order_id comes back.
				return "null";
			}
			chargeInfo.setUid(uid);
		}
		String r = ServerApi.getInstance(activity).createOrder(chargeInfo, channelCode);
		if (!TextUtils.isEmpty(r)) {
			JSONObject result;
			try {
				result = new JSONObject(r);
				if (result.has("order_id")) {
					orderId = result.getString("order_id");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderId;
	}

	@Override
	public void charge(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		PayParams payParams = new PayParams();
		// The amount is divided by 100 before it is passed on; for example, 600 becomes 6.
		payParams.setAmount(chargeInfo.getAmount() / 100);
		payParams.setPropsName(chargeInfo.getProductName());
		payParams.setOrderId(chargeInfo.getOrderId());
		payParams.setExtraParam(chargeInfo.getCallBackInfo());
		ZYGameManager.pay(payParams, this.activity, new ZyRechargeListener(this));
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		// Extend data is sent only once a uid is known, and it runs on a new thread so the network
		// call stays off the caller's thread.
		if (!TextUtils.isEmpty(uid)) {
			Thread thread = new Thread(new ZyscExtendTask(this, activity, extendData));
			thread.start();
		}
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		ZYGameManager.init(this.activity, new ZyInitListener(this, initInfo));
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		loginStartTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		LogUtil.log("登陆开始--");
		SdkCenterManger.getInstance().showloginView(activity, new ZyLoginCallback(this));
	}

	@Override
	public void setFloatVisible(Activity activity, boolean show) {
		this.activity = activity;
		SdkCenterManger.getInstance().controlFlowView(activity, false);
	}

	@Override
	public void setDebug(boolean debug) {
		if (debug) {
			SdkCenterManger.getInstance().setDebuggable((true));
			LogUtil.enabled = true;
		} else {
			SdkCenterManger.getInstance().setDebuggable((false));
			LogUtil.enabled = false;
		}
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		loginStartTime = System.currentTimeMillis();
		SdkCenterManger.getInstance().showReloginView(activity, new ZyLoginResultCallback(this));
	}

	@Override
	public boolean getAdultInfo(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void release(Activity activity) {
		this.activity = activity;
		SdkCenterManger.getInstance().DoRelease(activity);
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
		// Once the saved uid is blanked, a later getChargeMsg can no longer fall back to it.
		editor.putString("3k_uid", "");
		editor.commit();
	}

	@Override
	public boolean logout(Activity activity) {
		this.activity = activity;
		return false;
	}

}
