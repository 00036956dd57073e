/*
 * Connects the common SDK interface to the Lewan channel SDK (LwService). init checks the
 * configured app id and starts LwService. login records the login time and opens the channel login
 * with a LewanLoginCallback. Token checks run on TokenVerifyTask threads, and their replies come
 * back through VerifyHandler to the stored callBack. charge and getChargeMsg use the fields code,
 * registerTime and userId, and the helper tasks and the handler read these fields directly from
 * this instance.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Handler;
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

import com.lewanduo.sdk.service.LwService;
import com.lewanduo.sdk.util.RoundView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联玩渠道 SDK 接入
 */
public class LewanSdk implements CommonSdkInterface {
	/**
	 * The Activity from the most recent call to any entry point; the helper tasks and
	 * VerifyHandler use it as their Context.
	 */
	Activity activity;
	CommonSdkCallBack callBack;
	
	/** 处理 token 验证结果 **/
	Handler handler;
	
	/** 用户注册时间 **/
	String registerTime;
	/**
	 * POST target for TokenVerifyTask.
	 */
	String verifyUrl = "https://lewanduo.com/mobile/user/verifyToken.html";
	/** 登入成功保存 **/
	String userId;
	/** 登入成功保存 **/
	String code;
	/**
	 * Sent with code, channelId and the token in the verification request built by
	 * TokenVerifyTask.
	 */
	String password;
	String channelId;
	
	/**
	 * Static so RoleInfoReportTask can read it without an instance; set on every login and
	 * switchAccount.
	 */
	static long loginTime; // 记录登入的时间
	
	/**
	 * new VerifyHandler(this) uses the no-argument Handler constructor, which binds it to the
	 * Looper of the constructing thread, so this object must be built on a Looper thread (normally
	 * the main thread); verification results are handled there.
	 */
	public LewanSdk() {
		userId = null;
		code = null;
		registerTime = null;
		handler = new VerifyHandler(this);
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo,CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		// callBack is stored before this check, so even a failed init can report through it.
		if (initInfo == null) {
			callBack.initOnFinish("初始化失败,CommonSdkInitInfo为空", -1);
			return;
		}
		int appId = PhoneInfoUtil.getAppId(activity);
		// An app id of 0 counts as missing configuration and fails init with code -1.
		if (appId == 0) {
			callBack.initOnFinish("初始化失败,参数为空", -1);
			return;
		}
		
		//初始化联玩 sdk
		HashMap<String, String> params = new HashMap<String,String>();
		params.put("app_id", PhoneInfoUtil.getAppId(activity)+"");//游戏id
		LwService.getInstance().init(activity, params);
		
		
		String initResultMsg = "初始化成功";
		// Success is reported as soon as LwService.init returns; no result from the channel is
		// awaited.
		callBack.initOnFinish(initResultMsg, 0);
	}
	
	
	
	@Override
	public void charge(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		// A raw map is used because the values mix strings and the numeric gamePayMoney.
		HashMap paramsMap = new HashMap();
		paramsMap.put("app_id", PhoneInfoUtil.getAppId(activity)+"");
		
		paramsMap.put("code", code);
		paramsMap.put("rolename", chargeInfo.getRoleName());
		paramsMap.put("serverId", chargeInfo.getServerId());
		paramsMap.put("expandMsg", PhoneInfoUtil.getAppId(activity) +"");
		paramsMap.put("gamePrivateKey", PhoneInfoUtil.getGamePrivateKey(this.activity)+"");
		paramsMap.put("lewanPublicKey", PhoneInfoUtil.getGamePublicKey(this.activity)+"");
		paramsMap.put("gameUserCreateTime", registerTime);//游戏用户的创建时间
		paramsMap.put("gameProductName", chargeInfo.getProductName());//商品名称
		String backUrl = "http://pay.example/platform_api/?channel=lewan&ac=notify&game_id=" + PhoneInfoUtil.getGameId(activity);
		paramsMap.put("gameBackUrl", backUrl); //游戏的支付结果回调地址   
		paramsMap.put("testOrOk", "ok");

		// A zero amount goes out as mode "0" with 0; any other amount goes out as mode "1" divided
		// by 100, for example 600 becomes 6.
		if (chargeInfo.getAmount() == 0) {
			paramsMap.put("gamePayMod", "0");
			paramsMap.put("gamePayMoney", chargeInfo.getAmount());
		} else {
			paramsMap.put("gamePayMod", "1");
			paramsMap.put("gamePayMoney", chargeInfo.getAmount() / 100);
		}
		paramsMap.put("gameOrderId", chargeInfo.getOrderId());//游戏自生成的订单号
		
		// 日志中不输出私钥
		HashMap logMap = new HashMap(paramsMap);
		logMap.remove("gamePrivateKey");
		LogUtil.log("LwService.getInstance().goToYBALPay" + logMap);
		LwService.getInstance().goToYBALPay(paramsMap, new LewanPayCallback(this));
	}

	
	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		PhoneInfoUtil.isFirst = true;
		// RoleInfoReportTask later subtracts this time to report how long the session has lasted.
		loginTime = System.currentTimeMillis();
		// The login result comes back through LewanLoginCallback, which holds this instance.
		LwService.getInstance().goToLogin(new LewanLoginCallback(this));
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		// Reporting runs on a new thread each time, because RoleInfoReportTask calls the server
		// and LwService in sequence.
		new Thread(new RoleInfoReportTask(this, extendData, activity)).start();
	}
	

	@Override
	public void release(Activity activity) {
		this.activity = activity;
		RoundView.getInstance(activity).dismissRoundView();
		RoundView.getInstance(activity).removeView();
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void setDebug(boolean isDebug) {
	
	}

	@Override
	public boolean getAdultInfo(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void setFloatVisible(Activity activity, boolean isVisible) {
		this.activity = activity;
		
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

	@Override
	public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {
		// With no user id this returns the string "null", not null; otherwise it returns the order
		// id, or null if the reply is empty, has no order_id, or is not valid JSON.
		if (TextUtils.isEmpty(userId)) return "null";
		chargeInfo.setUid(userId);
		String jsonString = ServerApi.getInstance(activity).createOrder(chargeInfo, "lewan");
		String orderId = null;
		try {
			if (!TextUtils.isEmpty(jsonString)) {
				JSONObject json = new JSONObject(jsonString);
				if (json.has("order_id")) {
					orderId = json.getString("order_id");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return orderId;
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		// Switching account just runs the full login flow again.
		login(activity, loginInfo);
	}
	
	void verifyToken(String token){
		// The network request runs off the calling thread; its reply reaches VerifyHandler through
		// handler.
		new Thread(new TokenVerifyTask(this,token)).start();
	}
	
	void notifyResult(int result){
		// Reports a login failure with the given code; VerifyHandler passes -1.
		SdkCallbackUtil.loginFailed(activity, callBack, result);
	}
	

}
