/*
 * Implements the common SDK interface on top of the Keno SDK singleton. init has to run first,
 * because it stores the activity and the CommonSdkCallBack that the login, logout and pay
 * callbacks later report through. login and switchAccount record a static login timestamp, and
 * KenoReportTask subtracts it to report play time when submitExtendData starts the task on a new
 * thread. getChargeMsg gets an order id from the game server, and charge builds a Keno PaymentInfo
 * whose result goes to KenoPayCallback.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.CommonSdkInterface;
import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.bykernel.sdk.KenoSDKAPI;
import com.bykernel.sdk.PaymentInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class KenoSdkAdapter implements CommonSdkInterface {
	/**
	 * Static so that KenoReportTask can read it without an instance; it is 0 until the first login
	 * or account switch.
	 */
	static long loginTimestamp;
	Activity activity;
	CommonSdkCallBack callBack;

	static {
		loginTimestamp = 0;
	}

	@Override
	public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {
		// Stays null if the response is empty, has no order_id or fails to parse.
		String orderId = null;
		String channelUserId = KenoSDKAPI.DefaultSDK().getUserId();
		// The Keno user id is written into chargeInfo before it is passed to createOrder.
		chargeInfo.setUid(channelUserId);
		String response = ServerApi.getInstance(activity).createOrder(chargeInfo, "keno");
		try {
			if (!TextUtils.isEmpty(response)) {
				JSONObject object = new JSONObject(response);
				if (object.has("order_id")) {
					orderId = object.getString("order_id");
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
		doPay(activity, chargeInfo);
	}

	@Override
	public void release(Activity activity) {

	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		// showExitView, getAdultInfo and showPersonView each only store the activity and return
		// false, without calling the Keno SDK.
		return false;
	}

	@Override
	public void setFloatVisible(Activity activity, boolean visible) {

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
	public boolean logout(final Activity activity) {
		// Returns true at once, and the logout result arrives later through KenoLogoutCallback.
		KenoSDKAPI.DefaultSDK().loginout(new KenoLogoutCallback(this));
		return true;
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		// Each call starts a new thread, so the server submit in KenoReportTask runs off the
		// caller's thread.
		new Thread(new KenoReportTask(this, activity, extendData)).start();
	}

	@Override
	public void setDebug(boolean debug) {

	}

	protected void doPay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		PaymentInfo kenoInfo = new PaymentInfo();
		kenoInfo.setMerchantName(chargeInfo.getProductName());
		kenoInfo.setMerchantDesc(chargeInfo.getCallBackInfo());
		// The amount is divided by 100 before it is formatted as a string.
		kenoInfo.setAmount(chargeInfo.getAmount() / 100 + "");
		kenoInfo.setNotifyUrl("http://netgame.example/platform_api/keno_notify.php");
		KenoSDKAPI.DefaultSDK().pay(activity, kenoInfo, new KenoPayCallback(this));
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		int screenOrientation = initInfo.isLandScape() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE :
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		// Passes the orientation chosen above along with the app id, and the result arrives in
		// KenoInitCallback.
		KenoSDKAPI.DefaultSDK().initSDK(activity, PhoneInfoUtil.getAppId(activity) + "", "samsung", new KenoInitCallback
				(this, callBack),
				screenOrientation);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		// The timestamp is taken before the SDK login, so the reported play time counts from this
		// call.
		loginTimestamp = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		KenoSDKAPI.DefaultSDK().login(activity, new KenoLoginCallback(this, activity));
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		loginTimestamp = System.currentTimeMillis();
		// Switching logs out first. KenoReloginCallback then calls login whatever the logout
		// result.
		KenoSDKAPI.DefaultSDK().loginout(new KenoReloginCallback(this, activity, loginInfo));
	}
}
