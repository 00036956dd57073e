/*
 * Adapts the shared CommonSdkInterface to the Matrix game-center SDK. Each entry point stores the
 * calling Activity, builds an Intent aimed at ContainerActivity with a Bundle of options, and
 * passes it to Matrix.invokeActivity or Matrix.execute together with a callback object that calls
 * back into this class. init must run first, because it sets callBack, the static orientation and
 * Matrix itself. A successful login response fills the static tokenInfo and starts a UserInfoTask;
 * charging, the user center and data reporting then read the static tokenInfo and userInfo.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.api.CommonSdkInterface;
import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.entry.QihooUserInfo;
import cn.draritro.commonsdk.entry.TokenInfo;
import cn.draritro.commonsdk.util.DialogHelper;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.json.JSONException;
import org.json.JSONObject;

public class QihooChannel implements CommonSdkInterface {

	/**
	 * The orientation is static and set only by init, and every intent builder reads it. Intents
	 * built before init carry false.
	 */
	private static boolean landscape;
	/**
	 * Passed to ServerApi.createOrder so the server knows which channel the order belongs to.
	 */
	final private String channelId = "360";
	Activity activity;
	CommonSdkCallBack callBack;
	/**
	 * Static, so every instance shares it; handleLoginResponse replaces it on each successful
	 * login, and the charge and user-center intents read its access token.
	 */
	static TokenInfo tokenInfo;
	private IDispatcherCallback loginCallback;
	private IDispatcherCallback switchAccountCallback;
	private IDispatcherCallback exitCallback;
	/**
	 * Static and shared; getChargeMsg and submitExtendData treat null as "no logged-in user",
	 * while buildChargeIntent and getAdultInfo dereference it directly.
	 */
	static QihooUserInfo userInfo;
	/**
	 * Set to the current time each time login or switchAccount starts.
	 */
	static long loginTime = 0;
	ProgressDialog progressDialog;
	/**
	 * Holds only the latest task, so a newer login can cancel an older lookup that is still
	 * running.
	 */
	UserInfoTask userInfoTask;
	
	/**
	 * These three callbacks are created once and reused on every call, while init, charge and
	 * getAdultInfo create a fresh callback for each call.
	 */
	public QihooChannel() {
		//登录回调
		loginCallback = new LoginCallback(this);
		
		//切换账号回调
		switchAccountCallback = new SwitchAccountCallback(this);
		
		//退出回调
		exitCallback = new ExitCallback(this);
		
	}

	/*
	 * 用户中心
	 */
	private Intent buildUserInfoIntent(String uid, String accessToken) {
		// Unlike the other builders, this one puts no screen_orientation into the Bundle.
		Bundle bundle = new Bundle();
		bundle.putString("access_token", accessToken);
		bundle.putString("qihoo_user_id", uid);
		int func = 2052;
		bundle.putInt("function_code", func);
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	
	/*
	 * 登陆入口
	 */
	private Intent buildLoginIntent() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", landscape);
		bundle.putBoolean("login_bg_transparent", true);
		bundle.putString("response_type", "code");
		bundle.putInt("function_code", 257);
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	/*
	 * 初始化入口
	 */
	private Intent buildInitIntent() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", landscape);
		bundle.putInt("function_code", 2053);
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	/*
	 * 切换帐号入口
	 */
	private Intent buildSwitchAccountIntent() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", landscape);
		bundle.putBoolean("login_bg_transparent", true);
		bundle.putString("response_type", "code");
		bundle.putInt("function_code", 258);
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}



	/*
	 * 退出入口
	 */
	private Intent buildExitIntent() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", landscape);
		bundle.putInt("function_code", 2050);
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	/*
	 * 支付入口
	 */
	protected Intent buildChargeIntent(CommonSdkChargeInfo commonSdkChargeInfo) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", landscape);
		// Throws NullPointerException if no login has filled tokenInfo and userInfo; getChargeMsg
		// checks for this case, charge does not.
		bundle.putString("access_token", tokenInfo.getAccessToken());
		bundle.putString("qihoo_user_id", userInfo.getId());
		// Numbers become strings through concatenation, so an amount of 6 is sent as "6".
		bundle.putString("amount", commonSdkChargeInfo.getAmount()+"");
		bundle.putString("rate", commonSdkChargeInfo.getRate()+"");
		bundle.putString("product_name", commonSdkChargeInfo.getProductName());
		bundle.putString("product_id", commonSdkChargeInfo.getProductId());
		bundle.putString("notify_uri", "http://netgame.gamevendor.example/platform_api/?channel=360&ac=notify");

		bundle.putString("app_name", PhoneInfoUtil.getGameName(activity));
		bundle.putString("app_user_name", commonSdkChargeInfo.getRoleName());
		bundle.putString("app_user_id", commonSdkChargeInfo.getRoleId());
		bundle.putString("app_ext_1", commonSdkChargeInfo.getCallBackInfo());
		bundle.putString("app_order_id", commonSdkChargeInfo.getOrderId());
		
		
		Intent intent = new Intent(activity, ContainerActivity.class);
		// The Bundle has no function_code key, so the putExtras call below cannot overwrite this
		// value.
		intent.putExtra("function_code", 1025);
		intent.putExtras(bundle);
		return intent;
	}


	@Override
	public String getChargeMsg(CommonSdkChargeInfo commonSdkChargeInfo, Activity activity) {
		String orderNumber = null;
		// Returns the four-letter string "null", not a null reference, when there is no login.
		if (userInfo == null || tokenInfo == null) {
			return "null";
		}
		
		// The uid must be set before createOrder so that the server-side order carries the
		// logged-in user.
		commonSdkChargeInfo.setUid(userInfo.getId());
		
		ServerApi serverApi = ServerApi.getInstance(activity);
		String orderMsg = serverApi.createOrder(commonSdkChargeInfo,channelId);

		// The result stays null if the response is empty, is not valid JSON, or has no order_id;
		// for example, {"order_id":"A1"} returns "A1".
		try {
			if(!TextUtils.isEmpty(orderMsg)){
					JSONObject jo = new JSONObject(orderMsg);
					if(jo.has("order_id")){
						orderNumber = jo.getString("order_id");
					}
				
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return orderNumber;

	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo commonSdkInitInfo,
                      CommonSdkCallBack callBack) {
		this.activity = activity;
		landscape = commonSdkInitInfo.isLandScape();
		this.callBack = callBack;
		Matrix.init(activity);
		Intent initIntent = buildInitIntent();
        
        // Matrix.init must come before this call.
        Matrix.execute(activity, initIntent, new InitCallback(this));
        
        String message = "初始化成功";
        // Success with code 0 is reported right away and does not wait for the InitCallback
        // result.
        callBack.initOnFinish(message, 0);
		
	}


	@Override
	public void release(Activity activity) {
		Matrix.destroy(activity);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
		this.activity = activity;
		// Only a full login resets this shared flag; switchAccount leaves it unchanged.
		PhoneInfoUtil.isFirst = true;
		loginTime = System.currentTimeMillis();		
		Intent loginIntent = buildLoginIntent();
		Matrix.invokeActivity(activity, loginIntent, loginCallback);
		
	
	}

	@Override
	public void setFloatVisible(Activity activity, boolean visible) {
	 
		// Only the activity is stored, and the visible argument is not used.
		this.activity = activity;

	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
		
		this.activity = activity;
		loginTime = System.currentTimeMillis();	
		Intent switchAccountIntent = buildSwitchAccountIntent();
		Matrix.invokeActivity(activity, switchAccountIntent, switchAccountCallback);
	}

	@Override
	public void charge(Activity activity, CommonSdkChargeInfo commonSdkChargeInfo) {

		this.activity = activity;
		Intent payIntent = buildChargeIntent(commonSdkChargeInfo);

		Matrix.invokeActivity(activity, payIntent, new DispatcherCallback(this));
		
     
	}

	/*
	 * 提交扩展数据
	 */
	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData commonSdkExtendData) {

		// Nothing is reported unless a user with a non-empty id is present.
		if (userInfo != null) {
			// UID 不能为空
			if (TextUtils.isEmpty(userInfo.getId()))
				return;
		} else {
			return;
		}
		// Each call starts its own thread, so the report runs off the calling thread.
		new Thread(new Qihoo360ReportTask(this,activity,commonSdkExtendData)).start();
	}


	// 调用用户中心
	@Override
	public boolean getAdultInfo(Activity activity) {
		
		this.activity = activity;
		// Requires a completed login, because userInfo and tokenInfo are dereferenced without a
		// null check.
		Intent userInfoIntent = buildUserInfoIntent(userInfo.getId(), tokenInfo.getAccessToken());
		Matrix.execute(activity, userInfoIntent, new TokenCheckCallback(this));

		return true;
		
	}

	// 退出游戏
	@Override
	public boolean showExitView(Activity activity) {

		this.activity = activity;
		Intent exitIntent = buildExitIntent();
		Matrix.invokeActivity(activity, exitIntent, exitCallback);

		return true;
	}

	@Override
	public boolean logout(Activity activity) {
		
		// Always reports that there is no channel logout.
		return false;

	}




	public void notifyChargeResult(String data) {
		try {
			JSONObject jo = new JSONObject(data);

			// If error_code is missing, getInt throws; the catch below swallows it, and
			// chargeOnFinish is never called.
			int errno = jo.getInt("error_code");
			// The value is discarded, and a missing "error_msg" is tolerated.
			jo.optString("error_msg");
			
			CommonBackChargeInfo ret = new CommonBackChargeInfo();
			// Example: {"error_code":-2} gives status 0 (flow finished), and {"error_code":1}
			// gives status -1.
			switch (errno) {
			case 0:
			case -2:
				ret.statusCode = 0;
				ret.desc = "充值流程完成";
				break;
			case 1:
			case -1:
            ret.statusCode = -1;
            ret.desc = "充值流程未完成";
				break;

			// Any other code leaves ret with the defaults set by its own constructor.
			default:
				break;
			}
			

			// The status goes to the caller twice: inside the text from ret.toString and as the
			// separate code argument.
			this.callBack.chargeOnFinish(ret.toString(), ret.statusCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void setDebug(boolean state) {
		
		// Sets a global flag, so the switch affects logging for all users of LogUtil.
		if(state){
			LogUtil.enabled=true;
		}else{
			LogUtil.enabled=false;
			
		}
		
	}


	@Override
	public boolean showPersonView(Activity act) {
		
		this.activity = act;
		return false;
	}

	protected void notifyLoginFailure(int statusCode) {
		SdkCallbackUtil.loginFailed(activity, callBack, statusCode);
		
	}
	
	
	/*
	 * 登陆回调
	 */
	protected void handleLoginResponse(String uri) {
		
		// The timestamp is written before parsing, so it changes even when the login fails.
		CommonBackLoginInfo.getInstance().timestamp = System.currentTimeMillis()+"";
		
		try {
			// 如果errno为0则登陆成功，不为0登陆失败
			JSONObject bundle = new JSONObject(uri);
			// A missing errno throws JSONException, which is only printed, so no success or
			// failure callback is sent.
			int errno = bundle.getInt("errno");

			
		    // Every non-zero errno is collapsed into failure code -1.
		    if(errno != 0){
				notifyLoginFailure(-1);
		    }else{
				// 登陆成功，获取access_token
				tokenInfo = TokenInfo.pareJson(bundle.optString("data"));
		    	// 取消上一次获取用户信息的任务
		    	if(userInfoTask!=null){
		    		// The cancel happens before the field is replaced, so a lookup for an earlier
		    		// token cannot be left running next to the new one.
		    		userInfoTask.cancel(true);
		    	}
		    	// Uses the token that was just parsed.
		    	userInfoTask = new UserInfoTask(this, activity, tokenInfo.getAccessToken());
		    	userInfoTask.execute();
		    	
				// The dialog is kept in a field so that other code can dismiss it later;
				// ProgressCancelCallback handles the user cancelling it.
				progressDialog = DialogHelper.showProgressDialog(activity, "登录验证", "正在请求应用服务器,请稍候……", new ProgressCancelCallback(this));

		    }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

}
