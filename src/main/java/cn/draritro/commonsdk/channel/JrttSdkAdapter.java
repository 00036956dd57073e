/*
 * Implements the common SDK interface for the Jrtt channel by forwarding init, login, payment and
 * logout to SsGameApi and relaying results through small callback classes. init must run first: it
 * stores the game callback and loads the app id and key pair from PhoneInfoUtil. Login sets the
 * static startTime, and JrttLoginCallback then sets the static userId and session token.
 * submitExtendData and getChargeMsg both depend on that user id. Most methods also record the
 * latest activity, which the callbacks read.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.CommonSdkInterface;
import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.LogUtil;

import com.ss.android.game.sdk.SsGameApi;
import com.ss.android.sdk.pay.PayRequestData;

import org.json.JSONException;
import org.json.JSONObject;

public class JrttSdkAdapter implements CommonSdkInterface {

	/** 渠道名称 */
	private final String channelName = "jrtt";
	/**
	 * These three stay empty strings until init loads them.
	 */
	private String appId = "";
	private String publicKey = "";
	private String privateKey = "";
	CommonSdkCallBack callBack;
	Activity activity;
	String sessionToken;
	/**
	 * Static so report tasks and callbacks can read it without an instance; null until a login
	 * succeeds, and this class never clears it, not even on logout.
	 */
	static String userId;

	/**
	 * Zero until the first login; report tasks measure elapsed seconds from this value.
	 */
	static long startTime = 0;

	/**
	 * The host activity must pass its results through here so that SsGameApi receives them.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		SsGameApi.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void setFloatVisible(Activity activity, boolean isShowed) {
		this.activity = activity;
	}

	@Override
	public void setDebug(boolean isDebug) {
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo sdkInitInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		appId = PhoneInfoUtil.getAppIdSting(activity);
		publicKey = PhoneInfoUtil.getGamePublicKey(activity);
		privateKey = PhoneInfoUtil.getGamePrivateKey(activity);

		// Success is reported to the game right after SsGameApi.init returns, without waiting for
		// any result from it.
		SsGameApi.init(this.activity, appId, publicKey, privateKey);
		this.callBack.initOnFinish("初始化成功", 0);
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
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		// Recorded before tryLogin, so later reports count time from the login request.
		startTime = System.currentTimeMillis();
		SsGameApi.tryLogin(this.activity, 2, new JrttLoginCallback(this));
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		this.activity = activity;
		// Reports are dropped until a login has set userId; each report gets its own thread
		// because the task prepares a looper.
		if (!TextUtils.isEmpty(userId)) {
			Thread report = new Thread(new JrttReportTask(this, activity, extendData));
			report.start();
		}

	}

	@Override
	public void release(Activity activity) {
		this.activity = activity;
	}

	@Override
	public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {
		String orderId = null;
		LogUtil.log(userId);
		// Without a user id the literal string "null" is returned. With one, null is returned if
		// the server reply is empty, unparsable or lacks order_id.
		if (TextUtils.isEmpty(userId)) {
			orderId = "null";
		} else {
			// The user id is written onto the charge info before the order is created.
			chargeInfo.setUid(userId);
			String result = ServerApi.getInstance(activity).createOrder(chargeInfo, "jrtt");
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
		}
		return orderId;
	}

	@Override
	public void charge(Activity activity, CommonSdkChargeInfo chargeExtendData) {
		this.activity = activity;
		String orderID = chargeExtendData.getOrderId();
		int amount = chargeExtendData.getAmount();
		String commodityName = chargeExtendData.getProductName();
		// The amount is passed on as the int held in the charge info, with no conversion.
		PayRequestData payRequestData = new PayRequestData(orderID, commodityName, amount);
		SsGameApi.tryPay(this.activity, payRequestData, new JrttPayCallback(this));
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		// Login starts as soon as tryLogout returns; it does not wait for JrttLogoutCallback.
		logout(this.activity);
		login(activity, loginInfo);
	}

	@Override
	public boolean showExitView(Activity activity) {
		return false;
	}

	@Override
	public boolean logout(Activity activity) {
		this.activity = activity;
		// Returns false whatever the logout outcome.
		SsGameApi.tryLogout(new JrttLogoutCallback(this), true);
		return false;
	}

}
