/*
 * Adapts the common SDK interface to FHSDK: most calls record the given activity, and many forward
 * to FHSDK with a small callback object. init stores the CommonSdkCallBack that LogoutCallback and
 * LoginHandler report through, so it must run before login or logout. LoginHandler also reads the
 * activity and userId fields, and RelogCallback reuses the activity saved by switchAccount. Order
 * creation and extend-data reporting go to ServerApi, the latter on its own thread.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.CommonSdkInterface;
import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.fh.gameplus.FHSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class FhSdkImpl implements CommonSdkInterface {	
    Activity activity;
    CommonSdkCallBack callback;
    String userId = null;
    String ticket = "";
    private Handler handler = new LoginHandler(this);
    /**
     * Static so ExtendDataThread can read it; holds the wall-clock millis of the last login call.
     */
    static long loginTime = 0L; 
    @Override
    public void login(Activity activity, final CommonSdkLoginInfo loginInfo) {
    	this.activity = activity; 
    	PhoneInfoUtil.isFirst = true;
        loginTime = System.currentTimeMillis();
        // Any orientation other than portrait, including undefined, is passed to FHSDK as false.
        boolean isPortrait =
                activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    	FHSDK.getInstance().login(activity, isPortrait, new FhLoginCallback(this));
    }

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity; 
        FHSDK.getInstance().logout(activity, new RelogCallback(this,loginInfo));
	}


	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity; 
		this.callback = callBack;
		int appId = PhoneInfoUtil.getAppId(activity);
        // A null initInfo is reported first, then an app id of 0; either way FHSDK is not
        // initialised and the code is -1.
        if (initInfo==null) {
        	callBack.initOnFinish("初始化失败,CommonSdkInitInfo为空", -1);        	
        }else if (appId==0) {
        	callBack.initOnFinish("初始化失败,参数为空", -1);
		}else{
			 FHSDK.getInstance().initialize(activity, appId+"", new FhInitCallback(this, callBack));
		}
	}
	
	@Override
	public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {
		// Returns the literal string "null" when no user id is known, but a real null when the
		// reply is empty, lacks order_id or fails to parse.
		String str = null;
		if (TextUtils.isEmpty(userId)) {
			str = "null";
		}else{
			chargeInfo.setUid(userId);
			String resultString = ServerApi.getInstance(activity).createOrder(chargeInfo,"doudou");
			try {
				if (!TextUtils.isEmpty(resultString)) {						
					JSONObject jsonObject = new JSONObject(resultString);
					if (jsonObject.has("order_id")) {
						str = jsonObject.getString("order_id");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}		
		}
		
		return str;
	}

	@Override
	public void charge(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity; 
		// Pays with the order id already on chargeInfo, such as one obtained from getChargeMsg;
		// the result arrives in FhPayCallback.
		FHSDK.getInstance().pay(activity, chargeInfo.getOrderId(),
				chargeInfo.getServerId(), chargeInfo.getProductId(), PhoneInfoUtil.getAppId(activity)+"", new FhPayCallback(this));
	}

	@Override
	public void submitExtendData(Activity activity,
			CommonSdkExtendData extendData) {
		// A new thread per call keeps the server request off the caller's thread.
		new Thread(new ExtendDataThread(this, extendData, activity)).start();

	}

	@Override
	public void setDebug(boolean isDebug) {
	}


	@Override
	public boolean logout(Activity activity) {
		this.activity = activity; 
		// Returns true at once; the real outcome reaches the game later through LogoutCallback.
		FHSDK.getInstance().logout(activity, new LogoutCallback(this));
		return true;
	}

	@Override
	public boolean getAdultInfo(Activity activity) {
		this.activity = activity; 
		return false;
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity; 
		return false;
	}

	@Override
	public void release(Activity activity) {
		this.activity = activity; 
		FHSDK.getInstance().destroy(activity);
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity; 
		return false;
	}

	@Override
	public void setFloatVisible(Activity activity, boolean isShow) {
		this.activity = activity; 
	}

	

	void notifyLoginResult(int result) {
		SdkCallbackUtil.loginFailed(activity, callback, result);
	}
}
