/*
 * Bridges the common SDK interface to DevSDK. init creates the shared DevSDK instance that every
 * later call uses, so it must run first. login starts a login whose result arrives in
 * WinAdsLoginListener, which stores the static gameUserId that getChargeMsg and submitExtendData both
 * require. A payment takes two steps: getChargeMsg gets an order id from the server, then charge
 * pays it. The listener objects keep this adapter and read its activity and callBack fields when
 * DevSDK calls back.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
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

import com.content.DevSDK;
import com.content.WinAdsSDK;
import com.plugin.interfaces.SDKListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * winads 的适配器
 */
public class WinAdsSdkAdapter implements CommonSdkInterface {

	/**
	 * Set only in init, and every other method that uses it dereferences it, so calling them
	 * before init throws a NullPointerException.
	 */
	private DevSDK sdk;
	private String openId = "", sessionToken = "", roleName = "", userId = "";
	String appId = "", userName = "";
	/**
	 * Static so ExtendDataUploader can read it; login and switchAccount reset it, and the upload
	 * turns it into a session length in seconds.
	 */
	static long loginTime;
	Activity activity;
	CommonSdkCallBack callBack;
	/**
	 * Static and filled in by WinAdsLoginListener; while it is empty, getChargeMsg never contacts the
	 * server and submitExtendData uploads nothing.
	 */
	static String gameUserId = "";

	/**
	 * Each listener keeps a reference to this adapter and reads its activity and callBack fields
	 * when DevSDK calls back.
	 */
	private SDKListener loginListener = new WinAdsLoginListener(this);
	private SDKListener exitListener = new WinAdsExitListener(this);
	private SDKListener payExitListener = new PayExitListener(this);
	private SDKListener personalCenterListener = new PersonalCenterListener(this);

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
	    this.activity = activity;
	    this.callBack = callBack;
	    PhoneInfoUtil.isFirst = true;
		WinAdsSDK.init(activity);
		sdk = WinAdsSDK.getInstance();
		callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
	    this.activity = activity;
	    loginTime = System.currentTimeMillis();
	    PhoneInfoUtil.isFirst = true;
		// The login result goes to loginListener; exitListener only logs what it receives.
		sdk.hdLogin(loginListener,exitListener);
	}

	/**
	 * Sets the game user id on chargeInfo, asks ServerApi to create an order, and returns order_id
	 * from the JSON reply. With no game user it returns the text "null" without calling the
	 * server. An empty reply, a reply without order_id, or JSON that fails to parse all give a
	 * null return.
	 */
	@Override
	public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {
	    LogUtil.log("gameuserid==="+ gameUserId);
	    String foder_id = null;
	    if (TextUtils.isEmpty(gameUserId)){
	        LogUtil.log("订单号为空");
            foder_id = "null";
        }else {
            chargeInfo.setUid(gameUserId);
            String userjson =  ServerApi.getInstance(activity).createOrder(chargeInfo,"ddle");
            LogUtil.log("jsonuser==="+ userjson);
            try {
                if (TextUtils.isEmpty(userjson)){
                    LogUtil.log("kong");
                }else {
                    JSONObject user = new JSONObject(userjson);
                    if (user.has("order_id")){
                        foder_id = user.getString("order_id");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
		return foder_id;
	}

	@Override
	public void charge(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
        LogUtil.log("充值json---");
		// Divides by 100 and truncates: an amount of 650 gives 6, and anything under 100 gives 0.
		int money = (int) (chargeInfo.getAmount()/100);
		String body = " 1元="+chargeInfo.getRate()+chargeInfo.getProductName();
		// The order id and callback info pass through unchanged, the quantity is fixed at 1, and
		// the outcome is reported by payExitListener.
		sdk.hdPay(chargeInfo.getOrderId(), money+"",1,body, chargeInfo.getCallBackInfo(),
				"http://pay.example/platform_api/ddle_notify.php",chargeInfo.getRoleName(),chargeInfo.getServerId(),payExitListener);

	}

	@Override
	public boolean logout(Activity activity) {
		return false;
	}

	/**
	 * Opens the DevSDK personal center on every call and still returns false.
	 */
	@Override
	public boolean showPersonView(Activity activity) {
	    this.activity = activity;
		sdk.hdPersonalCenter(personalCenterListener);
		return false;
	}

	@Override
	public void setFloatVisible(Activity activity, boolean visible) {

	}

	@Override
	public boolean showExitView(Activity activity) {
	    this.activity = activity;
		return false;
	}

	/**
	 * Sends no exit result to callBack.
	 */
	@Override
	public void release(Activity activity) {

		// 释放SDK的资源
		sdk.destory();

	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		// The upload runs on its own thread, so the caller returns at once.
		if(!TextUtils.isEmpty(gameUserId)){
			new Thread(new ExtendDataUploader(this,activity,extendData)).start();
		}
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
	    this.activity = activity;
	    // loginTime is set here and again inside login, so both values are effectively the same
	    // moment.
	    loginTime = System.currentTimeMillis();
	    login(activity,loginInfo);
	}

	@Override
	public boolean getAdultInfo(Activity activity) {
	    this.activity = activity;
		return false;
	}

	@Override
	public void setDebug(boolean isDebug) {
	    if (isDebug){
            LogUtil.enabled = true;
        }else {
            LogUtil.enabled = false;
        }
	}

}
