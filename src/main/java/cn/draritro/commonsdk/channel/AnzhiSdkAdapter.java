/*
 * Implements the common SDK interface on top of the Anzhi user center. init stores the activity
 * and callback, sets up CPInfo and registers the result and back-key handlers, then reports
 * success itself; later results come through AnzhiResultCallback, which writes the shared userId.
 * login records loginTimestamp, which ExtendDataUploadTask turns into seconds online. getChargeMsg
 * and submitExtendData act only on a non-empty userId, so a successful login must come before
 * them.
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
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.anzhi.usercenter.sdk.AnzhiUserCenter;
import com.anzhi.usercenter.sdk.inter.AnzhiCallback;
import com.anzhi.usercenter.sdk.item.CPInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AnzhiSdkAdapter implements CommonSdkInterface {

	/**
	 * Overwritten by init and by most entry points; the callback classes report results against
	 * the latest value.
	 */
	Activity activity;
	CommonSdkCallBack callback;
	/**
	 * Static, so it is shared by all instances; it stays empty until a login succeeds.
	 */
	static String userId = "";
	private AnzhiCallback anzhiCallback;
	/**
	 * Millis at the latest login call; 0 if login has never run.
	 */
	static long loginTimestamp = 0;

	public AnzhiSdkAdapter() {
		this.anzhiCallback = new AnzhiResultCallback(this);
	}

	/**
	 * Returns the string "null" when no user is logged in. Otherwise it returns the server's
	 * order_id, or Java null when the reply is empty, has no order_id or is not valid JSON.
	 */
	@Override
	public String getChargeMsg(CommonSdkChargeInfo chargeInfo,
							   Activity activity) {
		String chargeMsg = null;
		if (TextUtils.isEmpty(userId)) {
			chargeMsg = "null";
		} else {
			chargeInfo.setUid(userId);
			String result = ServerApi.getInstance(activity).createOrder(chargeInfo, "anzhi");
			try {
				if (!TextUtils.isEmpty(result)) {
					JSONObject messageJO = new JSONObject(result);
					if (messageJO.has("order_id")) {
						chargeMsg = messageJO.getString("order_id");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return chargeMsg;
	}

	/**
	 * Uses the activity and callback stored by the latest init or login call.
	 */
	void notifyLoginFailed() {
		SdkCallbackUtil.loginFailed(activity, callback, -1);
	}

	@Override
	public void charge(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;

		doPay(activity, chargeInfo);

	}

	@Override
	public void submitExtendData(final Activity activity,
			final CommonSdkExtendData extendData) {
		// Skips the upload until a user is logged in; the server call runs on a new thread, off
		// the caller's thread.
		if (!TextUtils.isEmpty(userId)) {
			new Thread(new ExtendDataUploadTask(this, activity, extendData)).start();
		}
	}

	@Override
	public void init(final Activity activity, CommonSdkInitInfo initInfo,
			CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callback = callBack;
		// keyId[0] is used as the secret and keyId[1] as the app key.
		final String[] keyId = PhoneInfoUtil.getKeyId(activity);

		CPInfo info = new CPInfo();
		info.setAppKey(keyId[1]);
		info.setSecret(keyId[0]);
		info.setChannel("AnZhi");
		info.setGameName(PhoneInfoUtil.getGameName(activity));
		// The init callback does nothing, so the success reported at the end of this method does
		// not wait for the Anzhi init result.
		AnzhiUserCenter.getInstance().azinitSDK(activity, info, new AnzhiInitCallback(this));

		AnzhiUserCenter.getInstance().setCallback(anzhiCallback); // 设置结果回调

		AnzhiUserCenter.getInstance().setOpendTestLog(true); // 日志打印开关

		/**
		 * 监听物理按键回调
		 */
		AnzhiUserCenter.getInstance().setKeybackCall(new AnzhiKeybackCallback(this));
		
		if (initInfo.isLandScape()) {
			AnzhiUserCenter.getInstance().setActivityOrientation(
					ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			AnzhiUserCenter.getInstance().setActivityOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		callback.initOnFinish("初始化成功", 0);
	}




	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		// Taken before the Anzhi login starts, so the uploaded duration counts from the login
		// request.
		loginTimestamp = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;

		 AnzhiUserCenter.getInstance().login(activity, true);
	}

	@Override
	public void setFloatVisible(Activity activity, boolean isVisible) {

		if (isVisible) {
			AnzhiUserCenter.getInstance().showFloaticon();
		} else {
			AnzhiUserCenter.getInstance().dismissFloaticon();
		}
	}

	@Override
	public void setDebug(boolean isDebug) {
		// init always turns Anzhi test logs on, so setDebug(false) only keeps them off if it is
		// called after init.
		if (isDebug) {
			LogUtil.enabled = true;
			AnzhiUserCenter.getInstance().setOpendTestLog(true); // 显示
																			// 日志
		} else {
			LogUtil.enabled = false;
			AnzhiUserCenter.getInstance().setOpendTestLog(false);//关闭日志
		}
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	protected void doPay(Activity activity, final CommonSdkChargeInfo chargeInfo) {

		
		String des = chargeInfo.getDes();
		if (TextUtils.isEmpty(des)) {
			// The fallback text is amount/100 times rate followed by the product name; e.g. amount
			// 1000 and rate 10 give 100 placed before the name.
			des = chargeInfo.getAmount() / 100 * chargeInfo.getRate()
					+ chargeInfo.getProductName();
		} else {
			des = chargeInfo.getDes();
		}
		
		// The division happens before the float cast, so an amount of 1000 is passed as 10.
		AnzhiUserCenter.getInstance().pay(activity, 0,
				(float) (chargeInfo.getAmount() / 100), des, chargeInfo.getOrderId());

	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		// Logs out first, so login starts a new session and resets the timestamp.
		AnzhiUserCenter.getInstance().logout(activity);
		
		this.login(activity, loginInfo);
	}

	@Override
	public boolean getAdultInfo(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		AnzhiUserCenter.getInstance().viewUserInfo(activity);
		return true;
	}

	@Override
	public void release(Activity activity) {

		AnzhiUserCenter.getInstance().gameOver(activity);
	}

	@Override
	public boolean logout(Activity activity) {
		AnzhiUserCenter.getInstance().logout(activity);
		// Reports logout as done right away, without waiting for the Anzhi result; userId is not
		// cleared here.
		callback.logoutOnFinish("初始化成功", 0);
		return true;
	}



}
