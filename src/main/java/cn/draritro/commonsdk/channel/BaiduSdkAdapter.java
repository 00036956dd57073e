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

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.platformsdk.PayOrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百度多酷通用接口对接实现（渠道 duoku）。结果由 Baidu*Response 回调，暂停页的生命周期由
 * CommonSdkManger 的 onPause/onResume/onStop 转过来。
 */
public class BaiduSdkAdapter implements CommonSdkInterface {

	Activity activity;
	CommonSdkCallBack callBack;
	static String userId;
	static long loginTime = 0;
	static ActivityAdPage adPage;

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		String appId = PhoneInfoUtil.getAppIdSting(activity);
		String appKey = PhoneInfoUtil.getAppkey(activity);
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
			callBack.initOnFinish("初始化失败", -1);
			return;
		}
		BDGameSDK.init(activity, appId, appKey, new BaiduInitResponse(this));
		BDGameSDK.setSessionInvalidListener(new BaiduSessionInvalidResponse(this));
		BDGameSDK.setSuspendWindowChangeAccountListener(new BaiduSwitchAccountResponse(this, activity));
		adPage = new ActivityAdPage(activity, new BaiduAdListener(this));
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		loginTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		BDGameSDK.login(new BaiduLoginResponse(this));
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		BDGameSDK.logout();
		login(activity, loginInfo);
	}

	void onLoginFailed(int code) {
		SdkCallbackUtil.loginFailed(activity, callBack, code);
	}

	static long getLoginTime() {
		return loginTime;
	}

	static String getUserId() {
		return userId;
	}

	@Override
	public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {
		String orderId = null;
		if (TextUtils.isEmpty(userId)) {
			orderId = "null";
		} else {
			chargeInfo.setUid(userId);
			String result = ServerApi.getInstance(activity).createOrder(chargeInfo, "duoku");
			try {
				if (!TextUtils.isEmpty(result)) {
					JSONObject object = new JSONObject(result);
					if (object.has("order_id")) {
						orderId = object.getString("order_id");
					}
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
		PayOrderInfo payOrderInfo = new PayOrderInfo();
		payOrderInfo.setCooperatorOrderSerial(chargeInfo.getOrderId());
		payOrderInfo.setProductName(chargeInfo.getProductName());
		payOrderInfo.setTotalPriceCent(chargeInfo.getAmount());
		payOrderInfo.setExtInfo(chargeInfo.getCallBackInfo());
		BDGameSDK.pay(payOrderInfo, new BaiduPayResponse(this, activity));
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData data) {
		new Thread(new DuokuReportTask(this, activity, data)).start();
	}

	@Override
	public void release(Activity activity) {
		if (adPage != null) {
			adPage.destroy();
		}
		BDGameSDK.destroy();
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
	}

	public static void onPause() {
		if (adPage != null) {
			adPage.onPause();
		}
	}

	public static void onResume() {
		if (adPage != null) {
			adPage.onResume();
		}
	}

	public static void onStop() {
		if (adPage != null) {
			adPage.onStop();
		}
	}
}
