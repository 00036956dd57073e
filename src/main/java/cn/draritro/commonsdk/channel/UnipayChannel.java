/*
 * Connects the common SDK interface to the Unipay account platform and the Unicom pay SDK.
 * initApplication runs from the Application: it loads the native library in the main process and
 * initialises payments. init then stores the activity and callback and starts the account
 * platform. The platform's listeners write the shared userInfo and report back through callBack.
 * getChargeMsg and submitExtendData need a logged-in user, while charge hands the order to the pay
 * SDK and UnipayPayResultListener maps the outcome.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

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

import com.unicom.dcLoader.Utils;
import com.teltavik.account.AccountAPI;
import com.teltavik.account.UnipayAccountPlatform;
import com.teltavik.account.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UnipayChannel implements CommonSdkInterface {

	/**
	 * Sent with each order to ServerApi.createOrder.
	 */
	private final String channelName = "unipay";

	/**
	 * Replaced by many entry points, so listeners and reportLoginFailure use the activity of the
	 * latest such call.
	 */
	Activity activity;
	/**
	 * Set only by init; the listeners report every result through it.
	 */
	CommonSdkCallBack callBack;
	/**
	 * Set by the login and switch listeners and cleared on a successful logout. While it is null
	 * or has an empty id, getChargeMsg and submitExtendData do nothing.
	 */
	UserInfo userInfo = null;
	/**
	 * Static, and set at login and at account switch. UnipayExtendDataTask reports the seconds elapsed
	 * since this time.
	 */
	static long startTime = 0;
	
	/**
	 * Each listener holds this instance and reads and writes its package-visible fields.
	 */
	private AccountAPI.OnInitResultListener initListener = new InitResultListener(
			this);

	/**
	 * Package-visible so InitResultListener can register it with the platform after a successful
	 * init.
	 */
	AccountAPI.OnAccountStatusChangedListener accountStatusListener = new AccountStatusListener(
			this);

	private AccountAPI.OnLoginResultListener loginListener = new LoginResultListener(
			this);

	public UnipayChannel() {
		super();
	}

	/**
	 * Finds this process's name by matching its pid among the running processes. Only when that
	 * name equals the package name is the native library loaded, but the pay SDK is initialised in
	 * every process.
	 */
	public static void initApplication(Application application) {
		// 多进程控制：仅在主进程中加载本地库
		int pid = android.os.Process.myPid();
		// Stays empty if no running process matches the pid, and then the library is not loaded.
		String processName = "";
		ActivityManager mActivityManager = (ActivityManager) application
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
				.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				processName = appProcess.processName;
			}
		}
		String packageName = application.getPackageName();
		if (processName.equals(packageName)) {

			Log.i("xyf", "[unipay] Do application init");

			System.loadLibrary("megjb");
		}

		Utils.getInstances().initSDK(application,
				new NoopPayResultListener());
	}

	@Override
	public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {
		// Without a logged-in user this returns the literal string "null". That differs from the
		// real null returned when the server reply is empty, lacks order_id or fails to parse.
		if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
			return "null";
		}
		chargeInfo.setUid(this.userInfo.getUserId());
		String msg = ServerApi.getInstance(activity).createOrder(chargeInfo, channelName);
		try {

			if (!TextUtils.isEmpty(msg)) {
				JSONObject jsonObject = new JSONObject(msg);
				if (jsonObject.has("order_id")) {
					String orderId = jsonObject.optString("order_id");
					// The order id passes through PhoneInfoUtil.autoCompletion with length 24
					// before it is returned.
					return PhoneInfoUtil.autoCompletion(orderId, 24);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Used by the login and switch listeners; reports code -1 with the last stored activity and
	 * callback.
	 */
	void reportLoginFailure() {
		SdkCallbackUtil.loginFailed(activity, callBack, -1);
	}

	@Override
	public void charge(final Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		LogUtil.log("code=" + chargeInfo.getProductId() + "\n"
				+ "orderid=" + chargeInfo.getOrderId(),
				"pay_log");
		// The product id is turned into a string by concatenation. The outcome arrives in
		// UnipayPayResultListener.
		Utils.getInstances()
				.payOnlineWithWostre(
						activity,
						chargeInfo.getProductId() + "",
						"0",
						chargeInfo.getOrderId(),
						new UnipayPayResultListener(
								this));
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId())) {
			// Each call starts its own thread, so UnipayExtendDataTask runs off the calling
			// thread.
			Thread thread2 = new Thread(new UnipayExtendDataTask(this, activity,
					extendData));
			thread2.start();
		}
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo,
			CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;

		// Both values come from PhoneInfoUtil. If either is empty, init fails at once with -1 and
		// the platform is never started.
		String appId = PhoneInfoUtil.getAppIdSting(activity);
		String appKey = PhoneInfoUtil.getAppkey(activity);
		// The key is masked only when it is non-empty; an empty key is logged as it is.
		LogUtil.log("cpid==" + appId + "\nclientKey=="
				+ (TextUtils.isEmpty(appKey) ? appKey : "******"), "参数");

		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
			callBack.initOnFinish("初始化失败，缺少参数===" + appId + appKey, -1);
			return;
		}

		// If the platform reports busy, init fails with code -1.
		try {
			UnipayAccountPlatform.init(activity, appId, appKey, initListener);
		} catch (AccountAPI.BusyException e) {
			callBack.initOnFinish("初始化失败", -1);
		}
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		// Reset before each login attempt, so the elapsed time reported later counts from this
		// attempt.
		startTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		try {
			UnipayAccountPlatform.getInstance().login(activity, loginListener);
		} catch (AccountAPI.BusyException e) {
			// A busy platform only shows a toast, and no login failure reaches callBack.
			Toast.makeText(activity, "当前已有账户操作，请稍后再试", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void setFloatVisible(Activity activity, boolean isVisible) {

		if (isVisible) {
			UnipayAccountPlatform.getInstance().enableFloaticon(true);
		} else {

			UnipayAccountPlatform.getInstance().enableFloaticon(false);
		}

	}

	@Override
	public void setDebug(boolean isDebug) {
		if (isDebug) {
			LogUtil.enabled = true;
		} else {
			LogUtil.enabled = false;
		}

	}

	/**
	 * 不支持此功能
	 */
	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		startTime = System.currentTimeMillis();
		// A new SwitchAccountListener is made per call, and it reports the switch result.
		UnipayAccountPlatform.getInstance().switchAccount(activity,
				new SwitchAccountListener(this));

	}

	/**
	 * 没有用户中心，返回false
	 */
	@Override
	public boolean getAdultInfo(Activity activity) {
		this.activity = activity;
		return false;
	}

	/**
	 * 打开用户中心
	 */
	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		UnipayAccountPlatform.getInstance().enterUsercenter(activity);
		return true;
	}

	/**
	 * 退出游戏
	 */
	@Override
	public void release(Activity activity) {
		if (UnipayAccountPlatform.getInstance() != null) {
			UnipayAccountPlatform.getInstance().exitSDK();
		}
	}

	@Override
	public boolean logout(Activity activity){
		// Returns true at once; the real outcome arrives later in LogoutResultListener.
		UnipayAccountPlatform.getInstance().logout(activity, new LogoutResultListener(this));
		return true;
	}
}
