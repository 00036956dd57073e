/*
 * Adapts the common SDK interface to the GameSDK library for the "muzhi" channel. init must run
 * first: it stores the activity and callback and registers a MuzhiLoginListener, whose success
 * callback fills the static userId that getChargeMsg and submitExtendData need. getChargeMsg
 * fetches an order id from ServerApi, and charge hands the order to GameSDK.startPay with a
 * MuzhiPaymentListener. Most methods also save the passed Activity, so the listeners report
 * through the latest one.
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

import mobi.zty.sdk.game.GameSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class MuzhiChannel implements CommonSdkInterface {
	/**
	 * Start time of the last login or account switch; static so MuzhiExtendDataTask can read it
	 * and work out the session length in seconds.
	 */
	static long loginTimeMillis = 0;
	private final String channelName = "muzhi";//渠道名称
	Activity activity;
	CommonSdkCallBack callBack;

	/**
	 * Static so the listener and the extend-data task can reach it. It is empty until GameSDK
	 * reports a login; while it is empty, getChargeMsg returns "null" and submitExtendData starts
	 * no thread.
	 */
	static String userId;
	String loginToken;
	public MuzhiChannel() { }

	
	@Override
	public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity context) {
		String orderId = null;
		LogUtil.log(userId);
		// Without a logged-in user, the literal string "null" is returned rather than a null
		// reference.
		if(TextUtils.isEmpty(userId)){
			return "null";
		}
		chargeInfo.setUid(userId);
		String result = ServerApi.getInstance(context).createOrder(chargeInfo, channelName);
		try {
			if (!TextUtils.isEmpty(result)) {
				JSONObject json = new JSONObject(result);
				// An empty response, a missing key or unparsable JSON leaves orderId null, and
				// null is returned.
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
		this.activity = activity;
		int roleLevel = 0;
		try {
			// A non-numeric level is logged and the level stays 0.
			roleLevel = Integer.parseInt(chargeInfo.getRoleLevel());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// The amount is divided by 100 with integer division before GameSDK gets it, so 650
		// becomes 6.
		GameSDK.startPay(this.activity, chargeInfo.getServerId(), roleLevel, chargeInfo.getServerName(),
				chargeInfo.getRoleName(), chargeInfo.getOrderId(), null, 
				chargeInfo.getAmount() / 100, chargeInfo.getRate(), chargeInfo.getProductName(), new MuzhiPaymentListener(this));
	}
	
	
	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		this.activity = activity;
		if(!TextUtils.isEmpty(userId)){
			new Thread(new MuzhiExtendDataTask(this,activity, extendData)).start();
		}
	}

	@Override
	public void init(Activity context, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = context;
		this.callBack = callBack;
		GameSDK.initSDK(this.activity, new MuzhiLoginListener(this),false);
		// Success is reported at once with code 0, without waiting for any result from GameSDK.
		this.callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(Activity cotext, CommonSdkLoginInfo loginInfo) {
		this.activity = cotext;
		loginTimeMillis = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		LogUtil.log("登陆开始--");
		GameSDK.Login(this.activity);
	}
	
	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		loginTimeMillis = System.currentTimeMillis();
		GameSDK.Login(this.activity);
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		return false;
	}
	@Override
	public void release(Activity activity) {
		this.activity = activity;
	}
	@Override
	public void setFloatVisible(Activity activity,boolean isShow) {
		this.activity = activity;
	}

	@Override
	public boolean logout(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean getAdultInfo(Activity activity) {
		this.activity = activity;
			return false;//沐之没有用户中心
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void setDebug(boolean isDebug) {
	}

	
	
	

}
