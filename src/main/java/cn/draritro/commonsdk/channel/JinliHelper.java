/*
 * Channel adapter tagged "jinli" (id 9). Sign-in goes through the Gionee account SDK, and
 * JinliLoginListener stores the player's pid and user id in the static fields; pay goes through
 * GamePayer, and GionPayCallback reports its result.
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

import com.gionee.gamesdk.GamePayer;
import com.gionee.gsp.service.account.sdk.GnAccount;

import org.json.JSONException;
import org.json.JSONObject;

public class JinliHelper implements CommonSdkInterface {
	static String pid;
	static String userId;
	private static long loginTimestamp = 0;
	private Activity activity;
	private CommonSdkCallBack callBack;

	static String getUid() {
		return userId;
	}

	static long getLoginTimestamp() {
		return loginTimestamp;
	}

	Activity getActivity() {
		return activity;
	}

	CommonSdkCallBack getCallBack() {
		return callBack;
	}

	void sendCallbackResult(int code) {
		SdkCallbackUtil.loginFailed(activity, callBack, code);
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		setDebug(initInfo.isDebug());
		GnAccount.getInstance(activity).init(PhoneInfoUtil.getAppkey(activity));
		callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		PhoneInfoUtil.isFirst = true;
		loginTimestamp = System.currentTimeMillis();
		GnAccount.getInstance(activity).login(activity, new JinliLoginListener(this));
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		loginTimestamp = System.currentTimeMillis();
		GnAccount.getInstance(activity).login(activity, new JinliPayListener(this));
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		if (!TextUtils.isEmpty(userId)) {
			new Thread(new JinliReportTask(this, activity, extendData)).start();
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
		String result = ServerApi.getInstance(activity).createOrder(chargeInfo, "jinli");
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
		GamePayer payer = new GamePayer(activity);
		payer.pay(chargeInfo.getOrderId(), chargeInfo.getProductName(), chargeInfo.getAmount(),
				new GionPayCallback(this, payer));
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
