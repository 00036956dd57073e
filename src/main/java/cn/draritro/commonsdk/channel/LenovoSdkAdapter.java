/*
 * Connects the common SDK interface to LenovoGameApi. init starts the Lenovo SDK and reports
 * success. login runs auto-login, and AuthCallback passes the token to LoginVerifyTask for server
 * checking. charge builds a pay request whose outcome returns through PayResultCallback. Exit
 * starts in showExitView and ends through QuitCallback and ExitHandler. The helper classes read
 * activity and callBack from this adapter and the static userId and loginTime, so init must run
 * before any of them fires, or callBack is null.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Handler;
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
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.lenovo.lsf.gamesdk.LenovoGameApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * lenovo通用接口对接实现
 */
public class LenovoSdkAdapter implements CommonSdkInterface{
	/**
	 * Most entry points overwrite this, so helper classes use whichever Activity was passed last.
	 */
	Activity activity;
	public static String channelId = "lenovo";
	/**
	 * Static, and set only by LoginVerifyTask after the server accepts a token. It stays null
	 * until then, and both getChargeMsg and ExtendDataTask read it.
	 */
	static String userId;
	CommonSdkCallBack callBack;
	/**
	 * Set at each login. ExtendDataTask subtracts it from the current time to report session
	 * length.
	 */
	static long loginTime = 0;
	
	// 处理退出接口回调
	Handler exitHandler = new ExitHandler(this);

	public LenovoSdkAdapter() {

	}
	
	@Override
	public void init(Activity activity, CommonSdkInitInfo applicationInfo,
			CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		// 初始化联想SDK
		String appid = PhoneInfoUtil.getAppidLenovo(activity)+"";
		LenovoGameApi.doInit(activity,appid );
		
		// Success is reported as soon as doInit returns, without waiting for any result from the
		// Lenovo SDK.
		callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public String getChargeMsg(CommonSdkChargeInfo chargeInfo,Activity context){
		// Stays null if the server reply is empty, cannot be parsed, or has no order_id.
		String cpOrderNum = null;
		// An order is created on the server only for a logged-in user. The uid is written onto
		// chargeInfo first so the order carries that user.
		if(!TextUtils.isEmpty(userId)){
            chargeInfo.setUid(userId);
            String data = ServerApi.getInstance(context).createOrder(chargeInfo, channelId);
            if(!TextUtils.isEmpty(data)){
			 try {
				 JSONObject object = new JSONObject(data);
				 if(object.has("order_id")){
					 cpOrderNum = object.getString("order_id");
				 }
			 } catch (JSONException e) {
				 e.printStackTrace();
			 }
            }
		}else{
			// With no logged-in user the method returns the four-character string "null", not a
			// null reference.
			cpOrderNum = "null";
		}
		return cpOrderNum;
	}
	
	@Override
	public void login(Activity activity,CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		// Marks the session start for ExtendDataTask's duration. switchAccount also goes through
		// here, so switching accounts restarts the count.
		loginTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		// AuthCallback receives the result and either starts token verification or reports
		// failure.
		LenovoGameApi.doAutoLogin(activity, new AuthCallback(this));
	}

	@Override
	public void charge(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		doPay(activity, chargeInfo);
	}

	@Override
	public void submitExtendData(Activity activity, final CommonSdkExtendData extendData) {
		// Submission is handed to ExtendDataTask on a new thread, so the caller does not block on
		// ServerApi.
		new Thread(new ExtendDataTask(this,activity, extendData)).start();
	}

	@Override
	public boolean getAdultInfo(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		// Returns true right after starting the Lenovo quit flow. Completion arrives later through
		// QuitCallback and ExitHandler, not through this return value.
		LenovoGameApi.doQuit(activity, new QuitCallback(this));
		return true;
	}

	/**
	 * 显示退出界面
	 */
	@Override
	public void release(Activity activity) {
		
		
	}
	
	// 支付流程
	protected void doPay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		LenovoGameApi.GamePayRequest request = new LenovoGameApi.GamePayRequest();
		try {
			Log.i("commonsdk", "chargeInfo.getProductId() = "+chargeInfo.getProductId());
			LogUtil.log("Constants.NOTIFY_URL_LENOVO---http://notify.example/platform_api/lenovo_notify.php   PhoneInfoUtil.getAppidLenovo(context)----"+PhoneInfoUtil.getAppidLenovo(activity)+"--Integer.valueOf(chargeInfo.getProductId())--"+Integer.valueOf(chargeInfo.getProductId())+"---chargeInfo.getOrderId()---"+chargeInfo.getOrderId());
			request.addParam("notifyurl", "http://notify.example/platform_api/lenovo_notify.php");
			request.addParam("appid", PhoneInfoUtil.getAppidLenovo(activity));
			// A product id that is not numeric, for example "abc", makes Integer.valueOf throw
			// NumberFormatException. Control then jumps to the catch, and no request is sent.
			request.addParam("waresid", Integer.valueOf(chargeInfo.getProductId()));
			request.addParam("exorderno", chargeInfo.getOrderId());
			request.addParam("price", chargeInfo.getAmount());
			request.addParam("cpprivateinfo", "none");
			// Uses the stored activity field rather than the parameter. The two are the same
			// object because charge assigns the field just before calling doPay.
			LenovoGameApi.doPay(LenovoSdkAdapter.this.activity, PhoneInfoUtil.getAppkey(LenovoSdkAdapter.this.activity), request, new PayResultCallback(this));
		} catch (Exception e) {
			// The toast is posted with runOnUiThread, so it shows even when doPay runs off the UI
			// thread. This path sends no pay result to callBack.
			activity.runOnUiThread(new PayErrorRunnable(this));
			e.printStackTrace();
		}
	}

	@Override
	public boolean logout(Activity activity) {
		return false;
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		// Switching account is a fresh auto-login, which also resets loginTime.
		login(activity, loginInfo);
	}

	@Override
	public void setDebug(boolean isDebug) {
		
	}

	@Override
	public void setFloatVisible(Activity activity, boolean visiable) {
		
	}
	
	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return false;
	}

	/**
	 * 通知回调
	 */
	void notifyLoginFailed() {
		// Reports code -1 to the common callback. AuthCallback and LoginVerifyTask both call this.
		SdkCallbackUtil.loginFailed(activity,
				callBack, -1);
	}
}
