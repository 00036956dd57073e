/*
 * Connects the common SDK interface to Game2324Manager under the channel tag "3g". init checks
 * the CP id and starts the manager's init. login records the login time and opens the manager's
 * login, and GameLoginCallback stores the returned openId in the static uid. getChargeMsg and
 * submitExtendData both depend on that uid, so they do nothing useful before a successful login.
 * The instance keeps the latest activity and the init callback, and the callback classes read
 * them back through their owner field.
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

import com.jiubang.game2324.Game2324Manager;
import com.jiubang.game2324.InitCallBack;
import com.jiubang.game2324.LoginCallBack;
import com.jiubang.game2324.RechargeCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class Game2324Sdk implements CommonSdkInterface {

	private Activity activity;
	private final String channel = "3g";
	/**
	 * Written only by GameLoginCallback on success and read by ThreeGExtendTask; being static, it
	 * is shared by all instances and keeps its value until the next successful login.
	 */
	static String uid;
	CommonSdkCallBack callback;
	/**
	 * Milliseconds at the last login or switchAccount call; ThreeGExtendTask subtracts it from
	 * the current time to get seconds since login.
	 */
	static long loginTime = 0;


	private void rechargeInCents(Activity activity, CommonSdkChargeInfo chargeInfo) {
		// Passes getAmount unchanged, for example 50 for a 50-cent order; RechargeFailCallback
		// reports only empty replies, as failures.
		Game2324Manager.getInstance().Recharge(activity, chargeInfo.getAmount(), new RechargeFailCallback(this), chargeInfo.getOrderId());
	}

	private void rechargeInYuan(Activity activity, CommonSdkChargeInfo chargeInfo) {
		// Integer division drops the cents: 150 becomes 1 and 1999 becomes 19; RechargeLogCallback
		// only logs the reply.
		Game2324Manager.getInstance().Recharge(activity, chargeInfo.getAmount() / 100, new RechargeLogCallback(this), chargeInfo.getOrderId());
	}

	@Override
	public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {
		String order = null;

		// Without a uid from a successful login, the text "null" is returned instead of a null
		// reference. A reply with no order_id leaves the result null, so callers can tell the two
		// cases apart.
		if (TextUtils.isEmpty(uid)) {
			order = "null";
		} else {
			chargeInfo.setUid(uid);
			// The order goes out with channel tag "3g", and the reply is read as JSON that may
			// carry order_id.
			String r = ServerApi.getInstance(activity).createOrder(chargeInfo, channel);
			try {
				if (!TextUtils.isEmpty(r)) {
					JSONObject jsonObject = new JSONObject(r);
					if (jsonObject.has("order_id")) {
						order = jsonObject.getString("order_id");
					}
				}
			} catch (JSONException e) {
				// A reply that is not valid JSON leaves order null.
				e.printStackTrace();
			}

		}

		return order;
	}

	void notifyLoginFailure() {
		// Reports -1 using the activity saved by the latest public call and the callback saved by
		// init.
		SdkCallbackUtil.loginFailed(activity, callback, -1);
	}

	@Override
	public void charge(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		chargeByAmount(activity, chargeInfo);
	}

	@Override
	public void submitExtendData(Activity context, CommonSdkExtendData extendData) {
		// uid is set only after a login, and login sets loginTime first, so elapsed time in
		// ThreeGExtendTask is never measured from zero.
		if (TextUtils.isEmpty(uid)) {
			return;
		}
		new Thread(new ThreeGExtendTask(this, context, extendData)).start();
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo commdSdkInitInfo, CommonSdkCallBack callback) {
		this.activity = activity;
		this.callback = callback;
		int cpId = PhoneInfoUtil.getCPID(activity);
		// A CP id of 0 counts as missing: init fails at once with -1 and Game2324Manager is never
		// initialised.
		if (cpId == 0) {
			callback.initOnFinish("初始化失败,cpid为空", -1);
		} else {
			Game2324Manager.getInstance().Init(activity, PhoneInfoUtil.getAppId(activity), cpId, new Game2324InitCallback(this, callback));
		}
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo commSdkLoginInfo) {
		this.activity = activity;
		// The time is recorded before Login starts, so elapsed time includes the time spent in the
		// login screen.
		loginTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		Game2324Manager.getInstance().Login(activity, new GameLoginCallback(this, activity));
	}

	@Override
	public void setFloatVisible(Activity activity, boolean isShow) {
		if (isShow) {
			Game2324Manager.getInstance().showFloatbar();
		} else {
			Game2324Manager.getInstance().hideFloatbar();
		}
	}

	@Override
	public void setDebug(boolean debuggage) {
		if (debuggage) {
			LogUtil.enabled = true;
		} else {
			LogUtil.enabled = false;
		}
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	// amount is in cents: one yuan or more is charged in yuan, less than that as the raw amount
	protected void chargeByAmount(Activity activity, CommonSdkChargeInfo chargeInfo) {

		// For non-negative amounts this equals amount >= 100: 100 gives 1 and goes to yuan, while
		// 99 gives 0 and goes through unchanged.
		if (chargeInfo.getAmount() / 100 >= 1) {
			rechargeInYuan(activity, chargeInfo);
		} else {
			rechargeInCents(activity, chargeInfo);
		}

	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo commSdkLoginInfo) {
		this.activity = activity;
		loginTime = System.currentTimeMillis();
		// Clears the manager's user info and then reruns login, which sets loginTime again. The
		// static uid keeps the old value until the new login succeeds.
		Game2324Manager.getInstance().ClearUserInfo();
		login(activity, commSdkLoginInfo);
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
	public void release(Activity activity) {
		// Destroys the manager without showing any exit view.
		Game2324Manager.getInstance().destroy();
	}

	@Override
	public boolean logout(Activity activity) {
		// Clears user info and reports logout with code 0 through the init callback, so init
		// must have run; always returns true.
		Game2324Manager.getInstance().ClearUserInfo();
		callback.logoutOnFinish("注销成功", 0);
		return true;
	}
}
