/*
 * Adapts the yaowan platform (YWPlatform) to CommonSdkInterface. init configures the platform,
 * while login and switchAccount start platform flows whose listener classes fill the static uid
 * and report back through callBack. charge sends a payment to a fixed or non-fixed platform
 * purchase. The static uid is the shared login state: getChargeMsg creates no server order and
 * submitExtendData sends no statistics while it is empty. Many entry points also record the
 * caller's Activity in activity for later callbacks to use. init must run first, because every
 * listener reads callBack.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Handler;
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
import cn.draritro.commonsdk.util.StringCodec;

import com.yw.platform.YWPlatform;
import com.yw.platform.base.model.YWAppInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 摇玩渠道 SDK
 */
public class YaowanSdk implements CommonSdkInterface {
    
	/**
	 * Filled in by init from PhoneInfoUtil; appKey keeps the stored form, and only the
	 * StringCodec.decode result is handed to the platform.
	 */
	private String appId;
	private String appKey;
	/**
	 * Channel tag sent with the server order request in getChargeMsg.
	 */
	private final String channelName = "yaowan";

	Activity activity;

	/**
	 * Static so the listener classes can set it after login, account switch or quick registration;
	 * it stays empty until one of them succeeds.
	 */
	static String uid;

	CommonSdkCallBack callBack;

	/**
	 * Session start in milliseconds, set by login and switchAccount; GameLogTask turns it into
	 * online seconds.
	 */
	static long loginTime = 0;
	
	public Handler handler = new RegHandler(this);

	@Override
	public void init(Activity context, CommonSdkInitInfo initInfo,
			CommonSdkCallBack commonSdkCallBack) {
		this.activity = context;
		this.callBack = commonSdkCallBack;
		
		YWAppInfo info = new YWAppInfo();
		appId = PhoneInfoUtil.getAppIdSting(activity);
		appKey = PhoneInfoUtil.getAppkey(activity);
		info.setAppId(appId);
		String appKey2 = StringCodec.decode(appKey);
		info.setAppKey(appKey2);
		info.setCtx(context);
		// callBack is assigned above, so YaowanInitCallback can report through it when initialisation
		// completes.
		YWPlatform.getInstance().ywInital(info, new YaowanInitCallback(this));
		// Orientation 1 is set only for landscape; otherwise the platform's default is left as it
		// is.
		if (initInfo.isLandScape()) {
			YWPlatform.getInstance().ywSetScreenOrientation(1);
		}
	}

	@Override
	public void setFloatVisible(Activity context, boolean isShow) {

	}

	@Override
	public void release(Activity context) {
		
	}

	@Override
	public boolean getAdultInfo(Activity context) {
		activity = context;
		return false;
	}

	@Override
	public void login(Activity context, CommonSdkLoginInfo loginInfo) {
		activity = context;
		loginTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		// YaowanLoginCallback keeps this Activity for the login notification and the float menu.
		YWPlatform.getInstance().ywLogin(context, new YaowanLoginCallback(this, context));
	}

	@Override
	public void setDebug(boolean isDebug) {
		if (isDebug) {
			LogUtil.enabled = true;
		}else {
			LogUtil.enabled = false;
		}
	}

	@Override
	public boolean showExitView(Activity context) {
		activity = context;
		return false;
	}

	protected void dispatchPay(Activity context, CommonSdkChargeInfo payInfo) {
		LogUtil.log(" 是否登陆--" + YWPlatform.getInstance().isLogined(context));
		// Amounts of 100 or more take the fixed path, which passes amount / 100 (600 gives 6);
		// smaller amounts go non-fixed with an amount of 0.
		if (payInfo.getAmount() / 100 >= 1) {
			payWithAmount(context, payInfo);
		} else {
			payWithoutAmount(context, payInfo);
		}
	}

	private void payWithoutAmount(Activity activity, CommonSdkChargeInfo chargeInfo) {
		LogUtil.log(" 非定额支付 是否登陆--" + YWPlatform.getInstance().isLogined(activity));		
		YWPlatform.getInstance().ywPayForCoin(activity,
				chargeInfo.getRate(), chargeInfo.getProductName(),
				chargeInfo.getOrderId(), 0, chargeInfo.getCallBackInfo(),
				chargeInfo.getServerId(), "", "", "", new NonFixedPayCallback(this));
	}

	private void payWithAmount(Activity activity, CommonSdkChargeInfo chargeInfo) {
		LogUtil.log(" 定额支付 是否登陆--" + YWPlatform.getInstance().isLogined(activity));		
		YWPlatform.getInstance().ywPayForCoin(activity,
				chargeInfo.getRate(), chargeInfo.getProductName(),
				chargeInfo.getOrderId(), chargeInfo.getAmount() / 100, chargeInfo.getCallBackInfo(),
				chargeInfo.getServerId(), "", "", "", new YaowanFixedPayCallback(this));
	}

	@Override
	public void charge(Activity context,
			CommonSdkChargeInfo chargeInfo) {
		activity = context;
		dispatchPay(context, chargeInfo);
	}

	@Override
	public void switchAccount(Activity context, CommonSdkLoginInfo loginInfo) {
		activity = context;
		loginTime = System.currentTimeMillis();
		YWPlatform.getInstance().ywSwitchAccount(context, new YaowanSwitchAccountCallback(this));
	}

	@Override
	public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity context) {
		// Returns the text "null" when no uid is set, and a real null when the server reply is
		// empty, cannot be parsed or has no order_id.
		String orderId = null;
		LogUtil.log("uid--" + uid + " 是否登陆--" + YWPlatform.getInstance().isLogined(context));
		if (TextUtils.isEmpty(uid)) {
			orderId = "null";
		} else {
			// The server order is created under the logged-in uid.
			chargeInfo.setUid(uid);
			String order = ServerApi.getInstance(context).createOrder(chargeInfo, channelName);
			try {
				if (!TextUtils.isEmpty(order)) {
					JSONObject orderObject = new JSONObject(order);
					if (orderObject.has("order_id")) {
						orderId = orderObject.getString("order_id");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderId;
	}
	
	/**
	 * Called by YaowanLoginCallback for any nonzero code; reports -1 with the most recently recorded
	 * Activity.
	 */
	void notifyLoginFailed() {
		SdkCallbackUtil.loginFailed(activity, callBack, -1);
	}


	// 发送统计
	@Override
	public void submitExtendData(final Activity activity,
			final CommonSdkExtendData extendData) {

		
		// Statistics are sent only after a login has set uid; a new thread is needed because
		// GameLogTask blocks in Looper.loop.
		if(!TextUtils.isEmpty(uid)){
		    Thread thread = new Thread(new GameLogTask(this, activity, extendData));
		    	thread.start();
		}
	}
	
	@Override
	public boolean showPersonView(Activity context) {
		activity = context;
		return false;
	}

	@Override
	public boolean logout(Activity context) {
		
		activity = context;
		YWPlatform.getInstance().ywLogout(YWPlatform.LOGOUT_TO_RESET_AUTO_LOGIN_CONFIG, activity);
		callBack.logoutOnFinish("注销成功", 0);
		YWPlatform.getInstance().ywHideFloatMenuView(activity);
		return true;
	}
}
