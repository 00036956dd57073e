/*
 * Channel adapter tagged "huawei" (id 8). init starts the game box buoy (HuaweiBuoyCallBack
 * reports the init) and registers AccountChangeReceiver for the game box's user switch. Sign-in
 * goes through HuaweiIdCallBack, which stores the access token and user id in the static fields;
 * pay results come to HuaweiPayResultHandler as message 1000.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.CommonSdkInterface;
import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.AmountUtil;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.huawei.gamebox.buoy.sdk.GameBoxBuoy;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkCore implements CommonSdkInterface {
	static final String tag = "huawei";
	static GameBoxBuoy buoySdk;
	static String accessToken;
	static String userId;
	private static long startTime = 0;
	Activity activity;
	CommonSdkCallBack callBack;
	private AccountChangeReceiver accountChangeReceiver;
	private Handler payHandler;

	static long getStartTime() {
		return startTime;
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		setDebug(initInfo.isDebug());
		payHandler = new HuaweiPayResultHandler(this);
		accountChangeReceiver = new AccountChangeReceiver(this);
		activity.registerReceiver(accountChangeReceiver, new IntentFilter("com.huawei.gamebox.changeUserLogin"));
		buoySdk = GameBoxBuoy.getInstance();
		buoySdk.init(activity, PhoneInfoUtil.getAppIdSting(activity), PhoneInfoUtil.getCPIDByString(activity),
				new HuaweiBuoyCallBack(this));
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		PhoneInfoUtil.isFirst = true;
		startTime = System.currentTimeMillis();
		buoySdk.login(activity, new HuaweiIdCallBack(this, activity));
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		login(activity, loginInfo);
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		if (!TextUtils.isEmpty(userId)) {
			new Thread(new HuaweiReportTask(this, activity, extendData)).start();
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
		String result = ServerApi.getInstance(activity).createOrder(chargeInfo, tag);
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
		HashMap<String, String> params = new HashMap<String, String>();
		// The amount goes in yuan, e.g. 650 fen as "6.5".
		params.put("amount", AmountUtil.divide(chargeInfo.getAmount(), 100) + "");
		params.put("productName", chargeInfo.getProductName());
		params.put("requestId", chargeInfo.getOrderId());
		params.put("accessToken", accessToken);
		buoySdk.pay(activity, params, payHandler);
	}

	@Override
	public void release(Activity activity) {
		activity.unregisterReceiver(accountChangeReceiver);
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
