/*
 * Adapts the Meizu game center to CommonSdkInterface (channel "mz"). init (from the Application)
 * starts the Meizu SDK; init stores the activity, app id and callback the helpers report through.
 * A Meizu login (MeizuLoginListener) is checked with the server by LoginRequestTask before the
 * game hears of it. charge keeps the order's fields here; PayRequestTask has the server sign them
 * and starts the Meizu payment. The static uid and loginTime are shared with the helpers.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.app.Application;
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
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.meizu.gamecenter.sdk.MzBuyInfo;
import com.meizu.gamecenter.sdk.MzGameCenterPlatform;

import org.json.JSONException;
import org.json.JSONObject;

public class GamesApiFiPlugin implements CommonSdkInterface {

	/**
	 * 魅族 uid，为空表示未登录
	 */
	static String uid = "";
	static long loginTime = 0L;
	Activity activity;
	CommonSdkCallBack callBack;
	String appId;
	String session;
	/**
	 * 服务端给的签名，PayRequestTask 写入
	 */
	String sign = "";
	String signType = "";
	MzBuyInfo buyInfo;

	// 计费参数，charge 填写，PayRequestTask 读取
	int buyCount;
	String cpUserInfo;
	String orderAmount;
	String perPrice;
	String productBody;
	String productId;
	String productSubject;
	String productUnit;
	long createTime;
	int payType;

	public static void init(Application application) {
		MzGameCenterPlatform.init(application, PhoneInfoUtil.getAppIdSting(application),
				PhoneInfoUtil.getAppkey(application));
	}

	@Override
	public void init(Activity act, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = act;
		this.callBack = callBack;
		appId = PhoneInfoUtil.getAppIdSting(act);
		if (TextUtils.isEmpty(appId)) {
			callBack.initOnFinish("缺少参数，初始化失败", -1);
		} else {
			callBack.initOnFinish("初始化成功", 0);
		}
	}

	@Override
	public void login(Activity act, CommonSdkLoginInfo info) {
		this.activity = act;
		loginTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		MzGameCenterPlatform.login(act, new MeizuLoginListener(this));
	}

	@Override
	public void switchAccount(Activity act, CommonSdkLoginInfo info) {
		login(act, info);
	}

	/**
	 * 魅族登录成功后到服务端校验
	 */
	void onLoginSuccess() {
		new Thread(new LoginRequestTask(this)).start();
	}

	void onLoginFailed() {
		SdkCallbackUtil.loginFailed(activity, callBack, -1);
	}

	@Override
	public String getChargeMsg(CommonSdkChargeInfo info, Activity act) {
		if (TextUtils.isEmpty(uid)) {
			return "null";
		}
		info.setUid(uid);
		String orderId = null;
		String result = ServerApi.getInstance(act).createOrder(info, "mz");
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
	public void charge(Activity act, CommonSdkChargeInfo info) {
		this.activity = act;
		buyCount = 1;
		cpUserInfo = info.getCallBackInfo();
		orderAmount = AmountUtil.divide(info.getAmount(), 100) + "";
		perPrice = orderAmount;
		productBody = info.getProductName();
		productId = info.getProductId();
		productSubject = info.getProductName();
		productUnit = info.getProductName();
		createTime = System.currentTimeMillis();
		payType = 0;
		JSONObject order = new JSONObject();
		try {
			order.put("app_id", appId);
			order.put("cp_order_id", info.getOrderId());
			order.put("uid", uid);
			order.put("product_id", productId);
			order.put("product_subject", productSubject);
			order.put("product_body", productBody);
			order.put("product_unit", productUnit);
			order.put("buy_amount", buyCount);
			order.put("product_per_price", perPrice);
			order.put("total_price", orderAmount);
			order.put("create_time", createTime);
			order.put("pay_type", payType);
			order.put("user_info", cpUserInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new Thread(new PayRequestTask(this, order, info.getOrderId())).start();
	}

	@Override
	public void submitExtendData(Activity act, CommonSdkExtendData data) {
		if (!TextUtils.isEmpty(uid)) {
			new Thread(new MeizuExtendDataReportTask(this, act, data)).start();
		}
	}

	@Override
	public void release(Activity act) {
	}

	@Override
	public boolean showExitView(Activity act) {
		return false;
	}

	@Override
	public boolean getAdultInfo(Activity act) {
		return false;
	}

	@Override
	public boolean logout(Activity act) {
		return false;
	}

	@Override
	public void setFloatVisible(Activity act, boolean visible) {
	}

	@Override
	public boolean showPersonView(Activity act) {
		return false;
	}

	@Override
	public void setDebug(boolean debug) {
		LogUtil.enabled = debug;
	}
}
