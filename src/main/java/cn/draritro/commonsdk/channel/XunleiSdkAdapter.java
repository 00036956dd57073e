/*
 * Maps the common SDK interface onto the NiuxMobileGame SDK singleton. init passes the SDK the key
 * ids and a XunleiLoginListener, which later fills the static userId that getChargeMsg and
 * XunleiExtendDataTask depend on. login and switchAccount reset the static loginTime. Orders are
 * created through ServerApi with the "xunlei" tag, and charge reaches the SDK only when the amount
 * divided by 100 is non-zero. activity and callBack belong to each instance, while userId and
 * loginTime are static and shared.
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
import cn.draritro.commonsdk.util.PayResultToast;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.xunlei.niux.mobilegame.sdk.platform.NiuxMobileGame;

import org.json.JSONException;
import org.json.JSONObject;

public class XunleiSdkAdapter implements CommonSdkInterface {
	Activity activity;
	CommonSdkCallBack callBack;
	static String userId;
	static long loginTime = 0;

	@Override
	public void init(final Activity context, CommonSdkInitInfo initInfo,
			CommonSdkCallBack callBack) {
		this.activity = context;
		this.callBack = callBack;
		String[] keyIds = PhoneInfoUtil.getKeyId(context);

		// keyIds needs at least three entries; indexes 0, 2 and 1 are passed in that order,
		// together with the rate and product name.
		NiuxMobileGame.getInstance().initMobileGame(keyIds[0], keyIds[2],
				initInfo.getRate(), initInfo.getProductName(), "xunlei",
				keyIds[1], new XunleiLoginListener(this, callBack), context);
	}

	@Override
	public void login(Activity context, CommonSdkLoginInfo info) {
		activity = context;
		loginTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		NiuxMobileGame.getInstance().login(context);
	}

	@Override
	public String getChargeMsg(CommonSdkChargeInfo info, Activity activity) {
		String orderid = null;
		// Same results as the u7 channel: the literal "null" without a user, and null when the
		// response is empty, lacks order_id or fails to parse.
		if (TextUtils.isEmpty(userId)) {
			orderid = "null";
		} else {
			info.setUid(userId);
			String res = ServerApi.getInstance(activity).createOrder(info, "xunlei");
			try {
				if (!TextUtils.isEmpty(res)) {
					JSONObject object = new JSONObject(res);
					if (object.has("order_id")) {
						orderid = object.getString("order_id");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return orderid;
	}

	void notifyLoginFailed() {
		SdkCallbackUtil.loginFailed(activity, callBack, -1);
	}

	@Override
	public void setFloatVisible(Activity context, boolean visible) {
		if (visible) {
			NiuxMobileGame.getInstance().createFloatView(context);
		} else {
			NiuxMobileGame.getInstance().destoryFloatView(context);
		}
	}

	@Override
	public boolean showPersonView(Activity context) {
		activity = context;
		return false;
	}

	@Override
	public void setDebug(boolean debug) {
	}

	@Override
	public void charge(Activity context, CommonSdkChargeInfo chargeInfo) {
		activity = context;
		checkAmountAndCharge(context, chargeInfo);
	}

	@Override
	public boolean logout(Activity context) {
		NiuxMobileGame.getInstance().logout(context);
		// Success is reported right after asking the SDK to log out, without waiting for the
		// listener's onLogout event.
		callBack.logoutOnFinish("注销成功", 0);
		return true;
	}

	@Override
	public void submitExtendData(Activity context, CommonSdkExtendData extendData) {
		new Thread(new XunleiExtendDataTask(this, context, extendData)).start();
	}

	@Override
	public void switchAccount(Activity context, CommonSdkLoginInfo info) {
		activity = context;
		loginTime = System.currentTimeMillis();
		// login sets loginTime again, so the session start becomes the moment of the new login.
		NiuxMobileGame.getInstance().logout(context);
		login(context, info);
	}

	@Override
	public boolean getAdultInfo(Activity context) {
		activity = context;
		return false;
	}

	@Override
	public void release(Activity context) {

	}

	@Override
	public boolean showExitView(Activity context) {
		activity = context;
		return false;
	}

	/**
	 * 检查金额
	 */
	protected void checkAmountAndCharge(Activity context, CommonSdkChargeInfo info) {
		// Integer division: an amount of 99 gives 0 and only shows a toast, while 250 gives 2 and
		// goes on to charge.
		int amount = info.getAmount() / 100;
		if (amount == 0) {
			PayResultToast.show(context, "金额不能为0");
		} else {
			startCharge(context, info);
		}
	}

	private void startCharge(Activity context, CommonSdkChargeInfo info) {
		// The SDK receives the same quotient, so 250 is charged as 2 and the remainder of 50 is
		// not passed on.
		NiuxMobileGame.getInstance().chargeCenter(context, info.getRoleId(),
				info.getServerId(), info.getAmount() / 100, info.getCallBackInfo());
	}
}
