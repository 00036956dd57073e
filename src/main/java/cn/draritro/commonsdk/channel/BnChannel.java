/*
 * Adapts the Baina SDK (BNSDK) to CommonSdkInterface. init sets up the SDK and its orientation,
 * login opens its login with one shared BnLoginListener, and charge places the payment with that
 * same listener. The listener writes userId on login success. getChargeMsg needs that id before it
 * will create a server order, and BnLoginReportTask needs it before it reports. Most methods store
 * the passed Activity so later callbacks use the most recent one.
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

import com.baina.sdk.BNSDK;
import com.baina.sdk.OnBNSDKListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百娜SDK渠道
 */
public class BnChannel implements CommonSdkInterface {

	CommonSdkCallBack callBack;
	Activity activity;

	/**
	 * Static and set by each login; report tasks subtract it from the current time, and it stays
	 * 0 until the first login.
	 */
	static long loginTime = 0;
	/**
	 * Written by BnLoginListener on login success as the decimal user id; empty means not logged
	 * in.
	 */
	String userId = null;
	
	/**
	 * One listener handles both login and payment callbacks, built with this instance so it can
	 * reach callBack, activity and userId.
	 */
	private OnBNSDKListener listener = new BnLoginListener(this);
	
	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		// Stored before the null check so the failure below can still be reported.
		this.callBack = callBack;
		if (initInfo == null) {
			callBack.initOnFinish("初始化失败,CommonSdkInitInfo为空", -1);
			return;
		}
		BNSDK bn = BNSDK.getInstance();
		bn.init(activity);
		if (initInfo.isLandScape()){
			// 1 for landscape, 0 for portrait, as passed to BNSDK.
			bn.setOrientation(1);
		}else{
			bn.setOrientation(0);
		}
		callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		PhoneInfoUtil.isFirst = true;
		loginTime = System.currentTimeMillis();
		BNSDK bn = BNSDK.getInstance();
		bn.login(activity, listener);
	}

	@Override
	public void setDebug(boolean debug) {

	}

	@Override
	public void setFloatVisible(Activity activity, boolean visible) {
		this.activity = activity;

	}

	@Override
	public void release(Activity activity) {
		this.activity = activity;
	}

	@Override
	public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {
		String orderId = null;
		// Returns the string "null", not null, when no login has happened; returns null when the
		// server reply is empty, lacks order_id, or isn't valid JSON.
		if (TextUtils.isEmpty(userId)) {
			orderId = "null";
		}else{
			chargeInfo.setUid(userId);
			String result = ServerApi.getInstance(activity).createOrder(chargeInfo, "bn");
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

	void notifyResult(int errorType) {
		SdkCallbackUtil.loginFailed(activity, callBack, errorType);
	}

	@Override
	public void charge(Activity activity, CommonSdkChargeInfo info) {
		this.activity = activity;

		// 游戏币数 = 元 * 兑换比例
		int unitPrice = (info.getAmount()/100)*info.getRate();
		String productName = unitPrice + "" + info.getProductName();
		BNSDK bn = BNSDK.getInstance();
		int result = bn.order(activity, info.getOrderId(), productName, (info.getAmount()/100), info.getCallBackInfo(),  "http://netgame.platform.example/platform_api/?channel=bn&ac=notify", listener);
		
		LogUtil.log("支付返回码="+result);
	}
	
	/** 在子线程中提交扩展数据 */
	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData data) {
		Thread thread = new Thread(new BnLoginReportTask(this, data, activity));
		thread.start();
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
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		login(activity, loginInfo);
	}

	@Override
	public boolean logout(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return false;
	}
	
}
