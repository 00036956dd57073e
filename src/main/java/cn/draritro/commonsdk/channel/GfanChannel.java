/*
 * Adapts the Gfan (mappn) user centre and pay SDK to CommonSdkInterface under the tag "gfan".
 * login opens the Gfan login with a GfanLoginCallback, which keeps the signed-in user in user;
 * charge pays through GfanPay with a GfanPayResultCallback. getChargeMsg and GfanReportTask need
 * that user, so they act only after a login.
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

import com.mappn.sdk.pay.GfanPay;
import com.mappn.sdk.pay.model.Order;
import com.mappn.sdk.uc.GfanUCenter;
import com.mappn.sdk.uc.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机锋渠道
 */
public class GfanChannel implements CommonSdkInterface {

	Activity activity;
	CommonSdkCallBack callBack;
	/**
	 * Set by GfanLoginCallback on login success; null means not logged in.
	 */
	User user;
	static long loginTime = 0;

	Activity getActivity() {
		return activity;
	}

	CommonSdkCallBack getCallBack() {
		return callBack;
	}

	User getUser() {
		return user;
	}

	static long getLoginTimestamp() {
		return loginTime;
	}

	void sendCallbackResult(int code) {
		SdkCallbackUtil.loginFailed(activity, callBack, code);
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		if (initInfo == null) {
			callBack.initOnFinish("初始化失败,CommonSdkInitInfo为空", -1);
			return;
		}
		callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		PhoneInfoUtil.isFirst = true;
		loginTime = System.currentTimeMillis();
		GfanUCenter.login(activity, new GfanLoginCallback(this));
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		login(activity, loginInfo);
	}

	@Override
	public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {
		String orderId = null;
		if (user == null) {
			orderId = "null";
		} else {
			chargeInfo.setUid(user.getUid() + "");
			String result = ServerApi.getInstance(activity).createOrder(chargeInfo, "gfan");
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
	public void charge(Activity activity, CommonSdkChargeInfo info) {
		this.activity = activity;
		Order order = new Order(info.getProductName(), info.getProductName(), info.getAmount() / 100,
				info.getOrderId());
		GfanPay.getInstance(activity).pay(order, new GfanPayResultCallback(this));
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData data) {
		if (user != null) {
			new Thread(new GfanReportTask(this, data, activity)).start();
		}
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
		this.activity = activity;
		return false;
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return false;
	}
}
