/*
 * Adapts the Kugou game SDK to CommonSdkInterface for the "kugou" channel. init hands KGPlatform
 * the KugouParamsProvider (order parameters) and a KugouEventListener, which receives the login,
 * switch and logout events and calls back onLoginSuccess, onLoginFail and onLogout. The Kugou user
 * name is kept in the static channelId and used as the uid for orders and role reports. charge
 * fills the params provider and opens the recharge view; the SDK gives no pay result here.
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
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.kugou.game.sdk.api.common.User;
import com.kugou.game.sdk.api.online.KGPlatform;

import org.json.JSONException;
import org.json.JSONObject;

public class KugouSdkCore implements CommonSdkInterface {
	private final String channelName = "kugou";
	Activity activity;
	CommonSdkCallBack callBack;
	User user;
	static String userName;
	static String channelId;
	static long startTime = 0;
	KugouParamsProvider paramsProvider;

	public KugouSdkCore() {
		paramsProvider = new KugouParamsProvider(this);
	}

	static Activity getActivity(KugouSdkCore core) {
		return core.activity;
	}

	static User getUserInfo(KugouSdkCore core) {
		return core.user;
	}

	static CommonSdkCallBack getCallBack(KugouSdkCore core) {
		return core.callBack;
	}

	static String getChannelId() {
		return channelId;
	}

	static long getStartTime() {
		return startTime;
	}

	void onLoginSuccess() {
		channelId = user.getUserName();
	}

	void onLoginFail() {
		SdkCallbackUtil.loginFailed(activity, callBack, -1);
	}

	void onLogout() {
		channelId = null;
		callBack.logoutOnFinish("注销成功", 0);
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		if (initInfo == null) {
			callBack.initOnFinish("初始化失败,CommonSdkInitInfo为空", -1);
			return;
		}
		KGPlatform.init(activity, paramsProvider, new KugouEventListener(this, activity));
		callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		startTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		KGPlatform.login(activity);
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		login(activity, loginInfo);
	}

	@Override
	public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {
		String orderId = null;
		if (TextUtils.isEmpty(channelId)) {
			return "null";
		}
		chargeInfo.setUid(channelId);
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
		this.activity = activity;
		paramsProvider.setServerInfo(chargeInfo.getServerId(), chargeInfo.getRoleName(),
				chargeInfo.getOrderId(), chargeInfo.getCallBackInfo());
		KGPlatform.recharge(activity);
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		this.activity = activity;
		if (!TextUtils.isEmpty(channelId)) {
			new Thread(new KugouReportTask(this, extendData)).start();
		}
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		KGPlatform.exit(activity, new KugouExitListener(this));
		return true;
	}

	@Override
	public void release(Activity activity) {
		this.activity = activity;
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
