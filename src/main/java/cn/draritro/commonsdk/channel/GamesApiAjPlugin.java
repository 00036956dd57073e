/*
 * Connects the common SDK interface to GameInterface for init, login, payment, role data and exit.
 * Login and payment both launch AnJuBaoActivity after passing the callback through a static field,
 * and the requestId extra tells them apart: 0 for login, 1 for payment. Payment needs user data
 * first, so charge fetches it once through GameInitUserDataCallbackAdapter, which caches it in the
 * static gameUserData and then starts the payment. activity is static and replaced by nearly every
 * call.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.draritro.commonsdk.AnJuBaoActivity;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.CommonSdkInterface;
import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.ajb.ajb_game_sdk_lib.SDKInitializer;
import com.ajb.ajb_game_sdk_lib.api.GameInterface;
import com.ajb.ajb_game_sdk_lib.model.GameInitData;
import com.ajb.ajb_game_sdk_lib.model.GameUserData;

import org.json.JSONException;
import org.json.JSONObject;

public class GamesApiAjPlugin implements CommonSdkInterface {

	/**
	 * Static so that the static notifyLogin can use the latest Activity.
	 */
	private static Activity activity;
	//游戏角色数据
	public static GameUserData gameUserData;
	CommonSdkCallBack callBack;
	GameInitData gameInitData;
	/**
	 * Assigned in getChargeMsg and submitExtendData from the dy id; AjbExtendDataTask reports
	 * nothing until it is set.
	 */
	String uid = null;
	//最后一次登录的时间
	static long lastLoginTime = 0;


	public static void createInstance(Context applicationContext) {
		SDKInitializer.createInstance(applicationContext);
	}

	/**
	 * 开始支付
	 */
	void startPay(CommonSdkChargeInfo chargeInfo) {
		Intent intent = new Intent(activity, AnJuBaoActivity.class);
		// Stored statically before the launch so the started activity can report through it; it
		// stays null until init has run.
		AnJuBaoActivity.callBack = this.callBack;
		intent.putExtra("requestId", 1);
		intent.putExtra("info", chargeInfo);
		activity.startActivity(intent);
	}

	public static void notifyLogin(String extendData, String uid3, CommonSdkCallBack callBack) {
		SdkCallbackUtil.loginSuccess(activity, extendData, "", "ajb", callBack);
	}


	/**
	 * 初始化用户数据，成功后开始支付
	 */
	private void initUserData(final CommonSdkChargeInfo info) {
		GameInterface.initUserData(activity, new GameInitUserDataCallbackAdapter(this,info));
	}

	/**
	 * 获取计费消息，也就是请求服务器创建订单
	 */
	@Override
	public String getChargeMsg(CommonSdkChargeInfo info, Activity context) {
		String orderId = null;
		// Read from GameInterface on every call and also kept in uid for AjbExtendDataTask.
		int dyId = GameInterface.getDyId(context);
		uid = dyId + "";
		if (TextUtils.isEmpty(uid)) {
			orderId = "null";
		} else {
			info.setUid(uid);
			// 向我们服务器请求一条订单号
			String json = ServerApi.getInstance(context).createOrder(info,
					"ajb");
			// Blank, key-less or unparseable responses leave orderId null; {"order_id":"A1"}
			// yields "A1".
			try {
				if (!TextUtils.isEmpty(json)) {
					JSONObject jsonObject = new JSONObject(json);
					if (jsonObject.has("order_id")) {
						orderId = jsonObject.getString("order_id");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderId;
	}

	@Override
	public void charge(Activity context, final CommonSdkChargeInfo chargeInfo) {
		activity = context;
		// The first charge waits for user data to load; once gameUserData is cached, later charges
		// start payment at once.
		if (gameUserData == null) {
			initUserData(chargeInfo);
		} else {
			startPay(chargeInfo);
		}
	}

	@Override
	public void submitExtendData(Activity context, final CommonSdkExtendData extendData) {
		uid = GameInterface.getDyId(context) + "";
		// A new thread for each call reads uid and lastLoginTime from this object when it runs.
		new Thread(new AjbExtendDataTask(this,extendData,context)).start();
	}

	@Override
	public void init(Activity context, CommonSdkInitInfo initInfo, final CommonSdkCallBack callBack) {
		activity = context;
		this.callBack = callBack;
		if(initInfo == null){
			callBack.initOnFinish("初始化失败,CommonSdkInitInfo为空",-1);
			return;
		}
		// On success, the init data is stored on this object before 0 is reported.
		GameInterface.initData(context, new GameInitDataCallbackAdapter(this, callBack));
	}

	/**
	 * 登录
	 */
	@Override
	public void login(Activity context, CommonSdkLoginInfo loginInfo) {
		activity = context;
		PhoneInfoUtil.isFirst = true;
		//记录最后的登录时间
		lastLoginTime = System.currentTimeMillis();

		// lastLoginTime, set above, is the point AjbExtendDataTask measures session seconds from;
		// requestId 0 asks AnJuBaoActivity for a login.
		Intent intent = new Intent(context, AnJuBaoActivity.class);
		intent.putExtra("requestId", 0);
		AnJuBaoActivity.callBack = callBack;
		context.startActivity(intent);
	}

	@Override
	public void setFloatVisible(Activity context, boolean visible) {
		activity = context;
	}

	@Override
	public void setDebug(boolean isDebug) {
	}

	/**
	 * 是否支持showExitView方法
	 */
	@Override
	public boolean showExitView(Activity context) {
		activity = context;
		return false;
	}

	@Override
	public void switchAccount(Activity context, CommonSdkLoginInfo loginInfo) {
		activity = context;
		login(context, loginInfo);
	}

	/**
	 * 是否具有用户中心
	 */
	@Override
	public boolean getAdultInfo(Activity context) {
		activity = context;
		return false;
	}

	@Override
	public boolean showPersonView(Activity context) {
		activity = context;
		return false;
	}

	/**
	 * 拉出退出界面
	 */
	@Override
	public void release(Activity context) {
		activity = context;
		// Neither the exit result nor the exit itself is reported to the caller.
		GameInterface.exit(context, new GameExitCallbackAdapter(this));
	}

	@Override
	public boolean logout(Activity context) {
		activity = context;
		return false;
	}

}
