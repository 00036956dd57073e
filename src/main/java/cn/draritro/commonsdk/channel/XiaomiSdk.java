/*
 * Adapts the Xiaomi game SDK (MiCommplatform) to the common CommonSdkInterface used by the rest of
 * the SDK. init must run first: it reads the app id and key through PhoneInfoUtil.getKeyId,
 * sets the screen orientation and stores the callback that every later result goes to. login and
 * charge pass work to MiCommplatform with listeners that the constructor creates once. Those
 * listeners post message codes to the shared XiaomiHandler, which turns them into callback calls.
 * The static accountInfo and loginTime fields are set during login and read later by getChargeMsg
 * and XiaomiExtendDataTask.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOnline;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaomiSdk implements CommonSdkInterface {
	/**
	 * Most recent Activity passed into any entry point. The handler and loginFailed use it when
	 * they report results, so nearly every call overwrites it.
	 */
	Activity activity;
	private MiAppInfo appInfo;//初始化时使用 
	CommonSdkCallBack callBack;
	private OnLoginProcessListener loginListener;//登录的监听器 
	private OnPayProcessListener payListener;//购买的监听器 
	/**
	 * Built in the constructor, so it is bound to the Looper of the thread that constructs this
	 * object. Listener results reach the game through it.
	 */
	Handler handler;
	/**
	 * Static, so every instance shares it. Only a successful login sets it, and it stays null
	 * until then. getChargeMsg, XiaomiHandler and XiaomiExtendDataTask read it.
	 */
	static MiAccountInfo accountInfo;
	/**
	 * Time in milliseconds of the last login call. XiaomiExtendDataTask subtracts it from the current
	 * time to report the seconds since login.
	 */
	static long loginTime=0;
	public XiaomiSdk() {
		loginListener = new XiaomiLoginListener(this);
		payListener = new XiaomiPayListener(this);
		handler = new XiaomiHandler(this);
	}
	/**
	 * Copies the role and server details of the charge into the extra Bundle that is sent with
	 * miUniPayOnline.
	 */
	protected Bundle buildPayBundle(CommonSdkChargeInfo info) {
		Bundle bundle = new Bundle();
		bundle.putString("balance", info.getLastMoney());
		bundle.putString("vip", info.getVipLevel());
		bundle.putString("lv", info.getRoleLevel());
		bundle.putString("partyName", info.getSociaty());
		bundle.putString("roleName", info.getRoleName());
		bundle.putString("roleId", info.getRoleId());
		bundle.putString("serverName", info.getServerName());
		return bundle;
	}
	/**
	 * 发起充值函数
	 */
	@Override
	public void charge(Activity activity,CommonSdkChargeInfo info) {
		this.activity=activity;
		MiBuyInfoOnline miBuyInf = new MiBuyInfoOnline();
		miBuyInf.setCpOrderId(info.getOrderId());
		if(!TextUtils.isEmpty(info.getCallBackInfo())){
			miBuyInf.setCpUserInfo(info.getCallBackInfo());
		}
		// The amount arrives in fen, and integer division drops the remainder, so 650 becomes 6
		// and anything under 100 becomes 0.
		int amount = info.getAmount()/100;
		miBuyInf.setMiBi(amount);
		// The payment result arrives later at payListener, not as a return value.
		MiCommplatform.getInstance().miUniPayOnline(this.activity, miBuyInf,
				buildPayBundle(info), payListener);
	}
	/**
	 * 提交玩家系统数据到渠道SDK中去
	 * @param edt
	 */
	@Override
	public void submitExtendData(Activity activity,CommonSdkExtendData edt) {
		// Each call starts its own thread, so the server submission never runs on the caller's
		// thread.
		new Thread(new XiaomiExtendDataTask(this, activity, edt)).start();
	}
	/**
	 * 初始化
	 * @param activity
	 * @param info
	 * @param callBack
	 */
	@Override
	public void init(Activity activity,CommonSdkInitInfo info,CommonSdkCallBack callBack) {
		this.activity=activity;
		this.callBack=callBack;
		appInfo = new MiAppInfo();
		String[] keyId = PhoneInfoUtil.getKeyId(activity);
		// A null key pair stops before MiCommplatform.Init and reports code -1. Otherwise index 0
		// holds the app id and index 1 holds the key.
		if(null==keyId){//初始化失败
			String msg="初始化失败";
			callBack.initOnFinish(msg, -1);
			return;
		}
		appInfo.setAppId(keyId[0]);
		appInfo.setAppKey(keyId[1]);
		if(info.isLandScape()){
			appInfo.setOrientation(ScreenOrientation.horizontal);
		}else{
			appInfo.setOrientation(ScreenOrientation.vertical);
		}
		// Success is reported as soon as Init returns; the code waits for no asynchronous result.
		MiCommplatform.Init(activity, appInfo);
		String msg="初始化成功";
		callBack.initOnFinish(msg, 0);
		
	}
	/**
	 * 发起登录函数
	 * @param activity
	 * @param info
	 */
	@Override
	public void login(Activity activity,CommonSdkLoginInfo info) {
		this.activity=activity;
		LogUtil.log("登陆");
		// Resets the shared first flag and records the start time of the login, so the next
		// extend-data submission can measure the time since this login.
		PhoneInfoUtil.isFirst=true;
		loginTime=System.currentTimeMillis();
		MiCommplatform.getInstance().miLogin(activity,loginListener);
	}
	/**
	 * 退出时候调用
	 * @param activity
	 */
	@Override
	public void release(Activity activity) {
	
	}
	/* 
	 * 该渠道sdk是否有退出框
	 */
	@Override
	public boolean showExitView(Activity activity) {
		this.activity=activity;
		return false;
	}
	/**
	 * 切换帐号函数，等效于重新登录
	 * @param activity
	 * @param info
	 */
	@Override
	public void switchAccount(Activity activity,CommonSdkLoginInfo info) {
		this.activity=activity;
		// Switching accounts reruns the full login flow, which also resets loginTime.
		login(activity,info);
	}
	/* 
	 * 是否含有渠道SDK的个人中心页面
	 */
	@Override
	public boolean getAdultInfo(Activity activity) {
		this.activity=activity;
		return false;
	}
	/* 
	 * 设置浮动按钮的可见性,visiable为true时要显示，为false时要隐藏
	 */
	@Override
	public void setFloatVisible(Activity activity, boolean visible) {
		
	}
	@Override
	public void setDebug(boolean flag) {
		
	}
	@Override
	public boolean logout(Activity activity) {
		return false;
	}
	@Override
	public boolean showPersonView(Activity activity) {
		this.activity=activity;
		// Opens the Xiaomi entrance page through an implicit intent when canOpenEntrancePage
		// allows it, and otherwise shows an upgrade toast. True is returned in both cases.
		if(MiCommplatform.getInstance().canOpenEntrancePage()) {
			Intent intent = new Intent();
			intent.setAction("com.xiaomi.sdk.window.SHOW_ACTIVITY");
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "入口不可用,请升级小米游戏安全插件到最新版本", Toast.LENGTH_SHORT).show();
		}
		return true;
	}
	
	/* 
	 * 获取充值信息
	 */
	@Override
	public String getChargeMsg(CommonSdkChargeInfo info, Activity activity) {
		String content = null;
		// Returns the literal string "null" when no one has logged in. Returns null when the
		// server reply is empty, lacks order_id or fails to parse. Otherwise it returns the order
		// id.
		if(null==accountInfo) {
			content="null";
		}else {
			// Writes the Xiaomi uid into the caller's charge object before the server request.
			info.setUid(accountInfo.getUid()+"");
			// Uses the Activity stored by an earlier call, not the parameter, and reads the reply
			// string straight from the call.
			String result=ServerApi.getInstance(this.activity).createOrder(info,"mi");
			try {
				
				if(!TextUtils.isEmpty(result)){
					JSONObject json = new JSONObject(result);
					if(json.has("order_id")) {
						content=json.getString("order_id");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return content;
	}

	/**
	 * Shared failure path for the login listener and the handler. It reports code -1 using the
	 * stored activity and callback.
	 */
	void loginFailed() {
		SdkCallbackUtil.loginFailed(activity, callBack, -1);
	}
}
