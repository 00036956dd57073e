/*
 * Connects the common SDK interface to the passport SDK for login and the AppConnect payment SDK
 * for charging. init stores the game callback and the key pair, starts AppConnect with those keys
 * and starts the passport SDK. login opens the passport screen with a LoginResultCallback that
 * fills uid, nickName and payPassId. getChargeMsg creates the order on the server, and charge
 * passes the charge info's order id, the keys and the login timestamp to AppConnect, with a
 * PayCallback for the result. Login state lives in the static uid and loginTime, which
 * ExtendDataReporter also reads.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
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

import com.blocks.thirdpay.AppConnect;
import com.blocks.thirdpay.FeeCallBack;
import com.loft.thirdsdk.action.UUCUNAction;
import com.uucun.android.passport.openApi.SdkOpenApi;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class UucunSdkAdapter implements CommonSdkInterface {
	private final String channel = "uucun";
	/**
	 * Static, so it is shared by all instances; an empty or null value blocks getChargeMsg and
	 * submitExtendData.
	 */
	static String uid;
	/**
	 * Set on each login; read as seconds since login by ExtendDataReporter and as a timestamp by
	 * startPay.
	 */
	static long loginTime = 0;
	String payPassId = "";
	String nickName;
	/**
	 * Set only by init, and read later by the login and pay callbacks, so init must come first for
	 * results to reach the game.
	 */
	CommonSdkCallBack callBack;
	Activity activity;

	public static void initApplication(Context application) {
		SdkOpenApi.initSdk(application);
	}

	public static void initAppConnect(Context context) {
		String[] keys = PhoneInfoUtil.getKeyId(context);
		LogUtil.log("uuc---key" + keys[0]);
		AppConnect.getInstance(context).initSdk(keys[0], keys[1]);
	}

	private FeeCallBack createFeeCallBack() {
		return new PayCallback(this);
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo,
			CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		String[] keys = PhoneInfoUtil.getKeyId(activity);
		this.keys = keys;

		// A null key pair ends init with code -1 before either SDK is started.
		if (keys == null) {
			callBack.initOnFinish("参数为空", -1);
			return;
		}

		// initAppConnect reads the key pair again itself instead of using the stored keys.
		initAppConnect(activity);
		SdkOpenApi.sdkStart();
		callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public String getChargeMsg(CommonSdkChargeInfo mInfo, Activity activity) {
		// Without a logged-in uid this returns the text "null" and makes no server call.
		if (TextUtils.isEmpty(uid)) {
			return "null";
		}
		mInfo.setUid(uid);
		LogUtil.log("充值json" + uid);
		// The order id comes from "order_id"; an empty reply, a missing key or bad JSON all return
		// null.
		String result = ServerApi.getInstance(activity).createOrder(mInfo, "uucun");
		LogUtil.log("充值json" + result);
		String orderid = null;
		try {
			JSONObject jsStr;
			if (!TextUtils.isEmpty(result)) {
				jsStr = new JSONObject(result);
				if (jsStr.has("order_id")) {
					orderid = jsStr.getString("order_id");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return orderid;
	}

	private String[] keys;

	@Override
	public void charge(Activity activity, CommonSdkChargeInfo mInfo) {
		this.activity = activity;
		startPay(activity, mInfo);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo mLoginInfo) {
		this.activity = activity;
		// Reset on every login, including those made through switchAccount.
		loginTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		SdkOpenApi.openPassportSdk(this.activity, new LoginResultCallback(this,
				activity));
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo mLoginInfo) {
		this.activity = activity;
		login(activity, mLoginInfo);
	}

	@Override
	public void release(Activity actiivty) {
	}

	@Override
	public void setFloatVisible(Activity activity, boolean visibility) {
		this.activity = activity;
		LogUtil.log("图标显示");
		// Showing the button has effect only while logged in; otherwise nothing is restored.
		if (visibility) {
			LogUtil.log("图标显示2");
			if (SdkOpenApi.isLogined()) {
				LogUtil.log("图标显示3");
				SdkOpenApi.restoreFloatState();
			}
		} else {
			LogUtil.log("图标显示4");
			SdkOpenApi.hideFloatButton(false);
		}
	}

	@Override
	public void submitExtendData(Activity mActivity,
			CommonSdkExtendData extendData) {
		// Each call with a uid starts its own reporting thread; without a uid nothing is sent.
		if (!TextUtils.isEmpty(uid)) {
			new Thread(new ExtendDataReporter(this, mActivity, extendData))
					.start();
		}
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	protected void startPay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		// Uses the keys stored by init, so payment requires a successful init first.
		UUCUNAction.initAction(activity, keys[0], keys[1]);
		String orderId = chargeInfo.getOrderId();
		String wareName = "YOUR_WARE_ID";
		String amount = chargeInfo.getAmount() + "";
		String notifyUrl = "http://pay.example/platform_api/uucun_notify.php";
		String payId = null;
		String rate = chargeInfo.getRate() + "";
		// HH is the 24-hour field, so a login at 14:05:09 gives 140509 for the time part.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		String zoneId = chargeInfo.getProductName();
		String gameName = PhoneInfoUtil.getGameName(activity);
		String wareRealCount = "1";
		String waresId = "10002";
		// With loginTime still 0 this formats the epoch in the device's time zone.
		String gameld = dateFormat.format(new Date(loginTime));
		LogUtil.log("--时间--" + gameld);
		// Integer.valueOf throws NumberFormatException if rate is not whole-number text.
		AppConnect.getInstance(activity).pay(orderId, keys[1], wareName, amount,
				notifyUrl, payId, Integer.valueOf(rate), zoneId, gameName,
				Integer.valueOf(wareRealCount), waresId, gameld, null,
				createFeeCallBack(), payPassId, uid);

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
	public boolean logout(Activity activity) {
		return false;
	}

	@Override
	public void setDebug(boolean isDebug) {
		if (isDebug) {
			// LogUtil.enabled is a static flag, so this switches logging for all code that uses
			// LogUtil.
			LogUtil.enabled = true;
		} else {
			LogUtil.enabled = false;
		}
	}

}
