/*
 * Connects the common SDK interface to the vivo account SDK and a payment activity. init checks
 * the CP id, reports the result and registers a VivoAccountListener on the account manager. login
 * and switchAccount start the SDK's LoginActivity. getChargeMsg asks the server for a signed order
 * and keeps the signature, and charge attaches whatever signature was last stored to the charge
 * info before starting VivoActivty. submitExtendData hands player data to a VivoReportTask thread,
 * and the static report methods pass role fields to the account manager.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.draritro.commonsdk.VivoActivty;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.CommonSdkInterface;
import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.vivo.account.base.accounts.OnVivoAccountChangedListener;
import com.vivo.account.base.accounts.VivoAccountManager;
import com.vivo.account.base.activity.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VivoSdkAdapter implements CommonSdkInterface {

	/**
	 * Written only when a server reply has "vivoSignature"; otherwise it keeps its last value,
	 * starting from "".
	 */
	private String signature = "";
	/**
	 * Static, so each init, login or charge call replaces the activity seen by every instance.
	 */
	public static Activity activity;
	String uid;
	static long loginTime = 0;
	CommonSdkCallBack callBack;
	private VivoAccountManager accountManager;

	@Override
	public void init(Activity activity, CommonSdkInitInfo mInitInfo,
			CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		String cpid = PhoneInfoUtil.getCPIDByString(activity);
		// An empty or null CP id ends init with code -1, and no account listener is registered.
		if (TextUtils.isEmpty(cpid)) {
			callBack.initOnFinish("参数为空", -1);
			return;
		}
		// Success is reported before the account manager is fetched and the listener registered.
		callBack.initOnFinish("初始化成功", 0);
		accountManager = VivoAccountManager.getInstance(activity);
		accountManager.registeListener(accountListener);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo mLoginInfo) {
		this.activity = activity;
		loginTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo mLoginInfo) {
		this.activity = activity;
		Intent i = new Intent(activity, LoginActivity.class);
		// Opens the same login screen as login with the switchAccount extra. Unlike login,
		// loginTime is not reset here.
		i.putExtra("switchAccount", true);
		activity.startActivity(i);
	}

	@Override
	public String getChargeMsg(CommonSdkChargeInfo mInfo, Activity activity) {
		if (TextUtils.isEmpty(uid)) {
			// Without a uid this returns the text "null" and makes no server call.
			return "null";
		}
		mInfo.setUid(uid);
		// The signature and order id are read separately: a missing key leaves that value
		// unchanged, and bad JSON returns null.
		String result = ServerApi.getInstance(activity).requestSignedOrder(mInfo, "vivo");
		String orderId = null;
		try {
			JSONObject jsStr;

			if (!TextUtils.isEmpty(result)) {
				jsStr = new JSONObject(result);
				if (jsStr.has("vivoSignature")) {
					signature = jsStr.getString("vivoSignature");
				}
				if (jsStr.has("vivoOrder")) {
					orderId = jsStr.getString("vivoOrder");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return orderId;
	}

	void notifyLoginResult(int code) {
		// Every code given here is reported as a login failure.
		SdkCallbackUtil.loginFailed(activity, callBack, code);
	}

	/**
	 * Built as a field initializer, so it exists before init registers it.
	 */
	private OnVivoAccountChangedListener accountListener = new VivoAccountListener(
			this);

	@Override
	public void setFloatVisible(Activity activity, boolean visibility) {
	}

	@Override
	public void charge(Activity activity, CommonSdkChargeInfo mInfo) {
		this.activity = activity;
		// Set before the activity is started, so VivoActivty.callBack is in place when that
		// activity runs.
		VivoActivty.callBack = callBack;
		startPay(activity, mInfo);
	}

	/**
	 * Static: uses only the given activity and data, not adapter state.
	 */
	public static void reportRoleInfo(Activity activity2,
			CommonSdkExtendData extendData2) {
		String roleId = extendData2.getRoleId();
		String roleLevel = extendData2.getRoleLevel();
		String serverId = extendData2.getServceName();
		String serverName = extendData2.getRoleName();
		VivoAccountManager.vivoAccountreportRoleInfo(roleId, roleLevel,
				serverId, serverName, activity2);
	}

	/**
	 * Reads the same fields and makes the same call as reportRoleInfo.
	 */
	public static void reportRoleInfoAgain(Activity activity2,
			CommonSdkExtendData extendData2) {
		String roleId = extendData2.getRoleId();
		String roleLevel = extendData2.getRoleLevel();
		String roleZoneId = extendData2.getServceName();
		String roleZoneName = extendData2.getRoleName();
		VivoAccountManager.vivoAccountreportRoleInfo(roleId, roleLevel,
				roleZoneId, roleZoneName, activity2);
	}

	@Override
	public void submitExtendData(Activity activity2,
			CommonSdkExtendData extendData) {
		// Every call starts a new thread, with no uid check.
		new Thread(new VivoReportTask(this, activity2, extendData)).start();
	}

	@Override
	public void release(Activity activity) {
		if (accountManager != null) {
			accountManager.registeListener(accountListener);
		}
		// Play time is reported with the static activity field, not the argument.
		VivoAccountManager.vivoAccountreportPlayTimeInfo(this.activity);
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
	public boolean logout(Activity activity) {
		return false;
	}

	protected void startPay(Activity activity, CommonSdkChargeInfo mInfo) {
		// Copies the current signature into the charge info, so it travels with the info extra.
		mInfo.setVivoSign(signature);
		Intent intent = new Intent(activity, VivoActivty.class);
		intent.putExtra("requestId", 2);
		intent.putExtra("info", mInfo);
		activity.startActivity(intent);
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void setDebug(boolean isDebug) {

	}

}
