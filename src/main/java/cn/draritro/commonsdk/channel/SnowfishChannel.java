/*
 * Adapts the common SDK interface to SFOnlineHelper. init registers this object as the login
 * listener and login starts the login. The SDK then answers through onLoginSuccess, onLoginFailed
 * and onLogout, which update the shared SdkSettings login state and report to the game callback.
 * charge routes to SFOnlineHelper.pay or charge, and submitExtendData reports role data on a
 * background thread. The static channelUserId set at login gates both charging and reporting.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.CommonSdkInterface;
import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;
import cn.draritro.commonsdk.util.SdkSettings;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SFOnline 渠道接口
 */
public class SnowfishChannel implements CommonSdkInterface,
		SFOnlineLoginListener {
	private final String channelCode = "linyouyj";
	CommonSdkCallBack callback;
	private String userName;
	/**
	 * Static so that ReportRoleTask can read it; it stays null until handleUser runs, and
	 * getChargeMsg and submitExtendData bail out while it is empty.
	 */
	static String channelUserId;
	/**
	 * ReportRoleTask subtracts this from the current time to report the play duration in seconds.
	 */
	static long loginTime = 0;
	Activity activity;
	static SdkSettings userManager = null;

	@Override
	public void setDebug(boolean isDebug) {
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo,
			CommonSdkCallBack callback) {
		this.activity = activity;
		this.callback = callback;
		SFOnlineHelper.onCreate(activity);
		SFOnlineHelper.setLoginListener(activity, this);
		// userManager must be set here before any login callback arrives; handleUser reports
		// failure -1 if it is still null.
		userManager = SdkSettings.getInstance();
		callback.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		loginTime = System.currentTimeMillis();
		SFOnlineHelper.login(activity, "Login");
	}

	@Override
	public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {
		String retMsg = null;

		LogUtil.log(channelUserId);

		// Without a logged-in id the string "null" is returned, which differs from the null
		// returned when the order request or its parsing fails.
		if (TextUtils.isEmpty(channelUserId)) {
			return "null";
		}

		chargeInfo.setUid(channelUserId);

		retMsg = ServerApi.getInstance(activity).createOrder(chargeInfo,
				"linyouyj");
		try {

			if (!TextUtils.isEmpty(retMsg)) {
				JSONObject json = new JSONObject(retMsg);
				if (json.has("order_id")) {
					// Braces are stripped from the order id, e.g. "{A1}" becomes "A1".
					retMsg = json.getString("order_id").replace("{", "")
							.replace("}", "");
					return retMsg;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void charge(final Activity activity, final CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		
		SdkSettings manager = SdkSettings.getInstance();
		// The login flag comes from SdkSettings: handleUser sets it true, and onLogout or
		// switchAccount sets it false.
		if (!manager.isLoggedIn()) {
			LogUtil.log("用户未登陆");
			return;
		}
		
		int amount = chargeInfo.getAmount();
		// A zero or negative amount goes to SFOnlineHelper.charge and a positive amount to
		// SFOnlineHelper.pay; each reports through its own listener.
		if (amount <= 0) {
			this.chargeUnFixed(activity, chargeInfo);
		} else {
			this.pay(activity, chargeInfo);
		}
	}
	
	private void pay(final Activity activity, final CommonSdkChargeInfo chargeInfo) {
		SFOnlineHelper.pay(activity,
				chargeInfo.getAmount(),
				chargeInfo.getProductName(), 1,
				chargeInfo.getCallBackInfo(),
				"http://netgame.example/platform_api/linyouyj_notify.php",
				new PayResultListener(this, activity));
	}
	
	private void chargeUnFixed(Activity activity, CommonSdkChargeInfo chargeInfo) {
		SFOnlineHelper.charge(activity,
				chargeInfo.getProductName(),
				chargeInfo.getAmount(), 1,
				chargeInfo.getCallBackInfo(),
				"http://netgame.example/platform_api/linyouyj_notify.php",
				new ChargeResultListener(this, activity));
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		if (TextUtils.isEmpty(channelUserId)) {
			return;
		}
		// Reporting runs off the calling thread in ReportRoleTask, which reads channelUserId and
		// loginTime statically.
		Thread reportThread = new Thread(new ReportRoleTask(this, activity, extendData));
		reportThread.start();
	}

	@Override
	public boolean getAdultInfo(Activity activity) {
		return false;
	}


	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		// Exit is left to the SDK's exit flow; this returns false whatever the outcome, and
		// ExitListener reports it to the game.
		SFOnlineHelper.exit(activity, new ExitListener(this));

		return false;
	}

	@Override
	public void release(Activity activity) {
		SFOnlineHelper.onDestroy(activity);
	}

	@Override
	public boolean logout(Activity activity) {
		return false;
	}

	@Override
	public boolean showPersonView(Activity activity) {
		return false;
	}

	@Override
	public void setFloatVisible(Activity activity, boolean visible) {
		// Float visibility is mapped onto the SDK's resume and pause lifecycle calls.
		if (visible) {
			SFOnlineHelper.onResume(activity);
		} else {
			SFOnlineHelper.onPause(activity);
		}
	}

	public void onLoginFailed(String errInfo, Object ext) {
		Log.e("ganga", "demo onLoginFailed:" + errInfo + ", " + ext);
		SdkCallbackUtil.loginFailed(activity, callback, -1);
	}

	/**
	 * Stores the SDK user in SdkSettings before handleUser, which marks the session logged in and
	 * sends the login result.
	 */
	public void onLoginSuccess(SFOnlineUser sfOnlineUser, Object ext) {

		if (userManager != null) {
			userManager.setOnlineUser(sfOnlineUser);
		}
		handleUser(sfOnlineUser);

		Log.e("ganga", "demo onLoginSuccess");
	}

	public void onLogout(Object ext) {
		Log.e("ganga", "demo onLogout:" + ext);
		if (userManager != null) {
			userManager.setOnlineUser(null);
			userManager.setLoggedIn(false);
		}
		channelUserId = null;
		callback.logoutOnFinish("注销成功", 0);
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		if (userManager != null) {
			userManager.setOnlineUser(null);
			userManager.setLoggedIn(false);
		}
		// The stored user and login flag are cleared first, so charge refuses to proceed until the
		// new login succeeds.
		login(activity, loginInfo);
	}

	public static void onStop(Activity activity) {
		SFOnlineHelper.onStop(activity);
	}

	public void handleUser(SFOnlineUser sfOnlineUser) {
		if (userManager == null) {
			LogUtil.log("Error, helper为null");
			SdkCallbackUtil.loginFailed(activity, callback, -1);
			return;
		}

		channelUserId = sfOnlineUser.getChannelUserId();
		// 去掉用户ID中的{}
		channelUserId = channelUserId.replace("{", "").replace("}", "");
		userName = sfOnlineUser.getUserName();

		userManager.setLoggedIn(true);

		Log.e("ganga", "LoginCheck user:" + sfOnlineUser.toString());
		SdkCallbackUtil.loginSuccess(activity, channelUserId, userName,
				"linyouyj", callback);
	}
}
