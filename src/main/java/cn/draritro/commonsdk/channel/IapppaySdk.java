/*
 * Adapts the iapppay SDK to CommonSdkInterface. init loads the app id, app key and wares id into
 * static fields and initialises the SDK. login opens the SDK login UI, whose callback fills uid
 * and accessToken, and charge builds a signed pay request from those statics. Most other interface
 * methods only record the activity and return false. Order creation and extend-data submission are
 * skipped while uid is empty.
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

import com.iapppay.mpay.ifmgr.SDKApi;
import com.iapppay.mpay.tools.PayRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class IapppaySdk implements CommonSdkInterface {


	/**
	 * Static fields filled by init and read by startPay; they keep these defaults until init runs.
	 */
	public static String appId = "";
	public static int waresId = 1;
	public static String appKey = "";
	
	@Override
	public void init(Activity activity,
			CommonSdkInitInfo commonSdkInitInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		appId = PhoneInfoUtil.getAppIdSting(this.activity)+"";
		appKey = PhoneInfoUtil.getAppkey(this.activity);
		waresId = PhoneInfoUtil.getWares_ID(this.activity);
		
		boolean isLandscape = true;
		if(commonSdkInitInfo.isLandScape()) {
			isLandscape = false;
		}
		
		LogUtil.log("APP_ID = "+appId);
		LogUtil.log("APP_KEY = "+appKey);
		LogUtil.log("WARES_ID_1 = "+waresId);
		// isLandscape starts true and is set false when the init info reports landscape; SDKApi
		// receives it as 1 for true and 0 for false.
		SDKApi.init(this.activity, isLandscape?1:0,appId);
		
		this.callBack.initOnFinish("初始化成功", 0);
	}

	private final String channelName = "diyiqu";
	
	/**
	 * Set in init and used by IapppayLoginCallback to report results.
	 */
	CommonSdkCallBack callBack;
	Activity activity;
	String accessToken;
	static String uid;
	
	@Override
	public void setDebug(boolean enable) {
		
	}

	@Override
	public void login(Activity activity,CommonSdkLoginInfo commonSdkLoginInfo) {	
		this.activity = activity;
		// sessionStart is a static timestamp reset on every login call.
		sessionStart = System.currentTimeMillis();
		SDKApi
				.loginUI(this.activity, new IapppayLoginCallback(this), false);
	}
	
	static long sessionStart = 0;
	
	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean logout(Activity activity) {
		this.activity = activity;
		// No SDK logout is made here; the method only records the activity and returns false.
		return false;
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

	/**
	 * 是否存在悬浮球
	 * @param	activity
	 * @return	true表示存在, false表示不存在
	 */
	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void release(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void switchAccount(Activity activity,
			CommonSdkLoginInfo commonSdkLoginInfo) {
		this.activity = activity;
	}


	
	@Override
	public String getChargeMsg(CommonSdkChargeInfo commonSdkChargeinfo,
			Activity activity) {
		String orderid=null;
		this.activity = activity;
		LogUtil.log(IapppaySdk.uid);
		// An empty uid yields the string "null" without a server call. Otherwise the server reply
		// for channel "diyiqu" supplies order_id, or Java null is returned when the reply is
		// empty, lacks order_id or fails to parse.
		if (TextUtils.isEmpty(IapppaySdk.uid)) {
			orderid="null";
		}else{
			commonSdkChargeinfo.setUid(uid);
			String result = ServerApi.getInstance(activity).createOrder(commonSdkChargeinfo,channelName);
			
			try {
				if (!TextUtils.isEmpty(result)) {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.has("order_id")) {
						orderid = jsonObject.getString("order_id");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		return orderid;
	}


	@Override
	public void charge(Activity activity, CommonSdkChargeInfo commonSdkChargeinfo) {
		this.activity = activity;
		startPay(waresId, commonSdkChargeinfo);
	}

	private void startPay(int waresId,CommonSdkChargeInfo commonSdkChargeinfo) {
		
		// The parameters are signed with the static appKey, and SDKApi.startPay receives the
		// signed string; the result goes to IapppayPayResultListener.
		PayRequest payReq = new PayRequest();
		payReq.addParam("notifyurl", "");
		payReq.addParam("appid", appId);
		payReq.addParam("waresid", waresId);
		payReq.addParam("exorderno", commonSdkChargeinfo.getOrderId());
		payReq.addParam("price", commonSdkChargeinfo.getAmount());
		payReq.addParam("cpprivateinfo", commonSdkChargeinfo.getCallBackInfo());
		String result = payReq.genSignedOrdingParams(appKey);
		SDKApi.startPay(activity, result, new IapppayPayResultListener(this));  
	}


	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData commonSdkExtendData) {
		this.activity = activity;
		// Extend data is sent on a background thread, and only after login has set uid.
		if (TextUtils.isEmpty(uid)) {
			return;
		}else {
			Thread thread = new Thread(new IapppayExtendDataTask(this, activity, commonSdkExtendData));
			thread.start();
		}
		
	}
	
	
	

}
