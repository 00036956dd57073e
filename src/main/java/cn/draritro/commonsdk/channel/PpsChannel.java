/*
 * Adapts the common SDK interface to the PPS platform for the "pps" channel. init reads the app
 * id and starts PPSPlatform. login and switchAccount open the platform's login or account-change
 * flow, whose listeners call handleLoginResult to fill the static userId and notify the callback.
 * getChargeMsg needs that userId to fetch an order id from ServerApi, charge opens PPS payment
 * with a PpsPaymentListener, and submitExtendData hands role data to a PpsExtendDataTask thread.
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

import com.pps.sdk.platform.PPSPlatform;
import com.pps.sdk.services.PPSUser;

import org.json.JSONException;
import org.json.JSONObject;

public class PpsChannel implements CommonSdkInterface {

	/**
	 * Set on login and on account switch, and read by PpsExtendDataTask to work out the time since
	 * login.
	 */
	static long loginTimeMillis = 0;
	private final String channelName = "pps";// 渠道名称

	private Activity activity;
	private String appId;
	CommonSdkCallBack callBack;
	/**
	 * Static so PpsExtendDataTask can read it. While it is empty, getChargeMsg returns "null" and
	 * submitExtendData starts no thread.
	 */
	static String userId;
	private String userName;

	public PpsChannel() {
	}

	/**
	 * State 1 means logged in and state 0 means failed; any other state is ignored and gets no
	 * callback. On success, the slide bar is set up on the stored activity before the callback is
	 * told.
	 */
	void handleLoginResult(int state, PPSUser user) {
		if (state == 1) {
			System.out.println("用户登入成功");
			System.out.println("uid => " + user.uid);
			System.out.println("timestamp => " + user.timestamp);
			System.out.println("sign => " + user.sign);
			userId = user.uid;// 用户ID
			userName = user.name;// 用户名
			PPSPlatform.getInstance().initSlideBar(activity);
			SdkCallbackUtil.loginSuccess(activity, userId, userName, "pps", callBack);// 接口回调
		}
		if (state == 0) {
			System.out.println("用户登入失败");
			notifyLoginFailed();
		}
	}

	void notifyLoginFailed() {
		SdkCallbackUtil.loginFailed(activity, callBack, -1);
	}

	@Override
	public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity context) {
		String orderId = null;
		LogUtil.log(userId);
		if (TextUtils.isEmpty(userId)) {
			// Without a logged-in user, the literal string "null" is returned.
			return "null";
		}
		chargeInfo.setUid(userId);
		String result = ServerApi.getInstance(context).createOrder(chargeInfo, channelName);
		try {
			if (!TextUtils.isEmpty(result)) {
				JSONObject json = new JSONObject(result);
				// If the response is empty, lacks order_id or is not JSON, null is returned.
				if (json.has("order_id")) {
					orderId = json.getString("order_id");// 订单号
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return orderId;
	}

	@Override
	public void charge(Activity activity, CommonSdkChargeInfo chargeInfo) {
		LogUtil.log("roleid = " + chargeInfo.getRoleId());
		LogUtil.log("servierid = " + chargeInfo.getServerId());
		LogUtil.log("callback = " + chargeInfo.getCallBackInfo());
		// The role id, server id and callback info go to PPS, and the outcome arrives in
		// PpsPaymentListener.
		PPSPlatform.getInstance().ppsPayment(activity, chargeInfo.getRoleId(),
				chargeInfo.getServerId(), chargeInfo.getCallBackInfo(),
				new PpsPaymentListener(this));

	}

	@Override
	public void submitExtendData(Activity activity,
			CommonSdkExtendData extendData) {
		if (!TextUtils.isEmpty(userId)) {
			new Thread(new PpsExtendDataTask(this, activity, extendData))
					.start();
		}
	}

	@Override
	public void init(Activity cotext, CommonSdkInitInfo initInfo,
			CommonSdkCallBack callBack) {
		this.activity = cotext;
		this.callBack = callBack;

		appId = PhoneInfoUtil.getAppId(cotext) + "";
		if (appId == null || appId.equals("")) {
			// On an empty app id, failure (-1) is reported, yet the platform is still initialised
			// before returning.
			this.callBack.initOnFinish("初始化失败,获取参数失败", -1);
			PPSPlatform.initPPSPlatform(this.activity, appId);
			return;
		}

		// Success is reported before PPSPlatform is initialised.
		this.callBack.initOnFinish("初始化成功", 0);
		PPSPlatform.initPPSPlatform(this.activity, appId);
	}

	@Override
	public void login(Activity cotext, CommonSdkLoginInfo loginInfo) {
		this.activity = cotext;
		loginTimeMillis = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		LogUtil.log("登陆开始--");
		// The time and the flag are reset before the login UI opens; its result comes back through
		// PpsLoginListener.
		PPSPlatform.getInstance().ppsLogin(this.activity, new PpsLoginListener(this));
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		loginTimeMillis = System.currentTimeMillis();
		// Account changes report back through PpsAccountListener, which reuses handleLoginResult.
		PPSPlatform.getInstance().ppsChangeAccount(this.activity,
				new PpsAccountListener(this));
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void release(Activity activity) {
	}

	@Override
	public void setFloatVisible(Activity activity, boolean isShow) {
	}

	@Override
	public boolean logout(Activity activity) {
		return false;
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
	public void setDebug(boolean isDebug) {
		// LogUtil.enabled is static state, so this switches all LogUtil output, not just this
		// channel's.
		if (isDebug) {
			LogUtil.enabled = true;
		} else {
			LogUtil.enabled = false;
		}
	}

}
