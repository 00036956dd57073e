/*
 * Adapts the Downjoy SDK to CommonSdkInterface. init reads the channel keys, creates the Downjoy
 * instance, places the float icon and reports the result. login, logout, charge and switchAccount
 * open Downjoy dialogs and hand the results to listener classes, which report back through the
 * shared callBack field. The static uid set on login success gates getChargeMsg, which asks the
 * game server for an order id under "dangle".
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
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.downjoy.Downjoy;

import org.json.JSONException;
import org.json.JSONObject;

public class DownjoySdk implements CommonSdkInterface{

	/**
	 * Set only in init, and every listener reports through it, so init must run before the other
	 * calls.
	 */
	CommonSdkCallBack callBack;
	Activity activity;
	static String uid;
	static long loginTime = 0;
	
	@Override
	 public void setDebug(boolean enable) {
	    }

	    @Override
	    public boolean showExitView(Activity activity) {
		this.activity = activity;
	        return false;
	    }
	    
	    @Override
	    public void release(Activity activity) {
			if (Downjoy.getInstance()!=null) {
				Downjoy.getInstance().destroy();
			}
	    }

	    @Override
	    public boolean logout(Activity activity) {		
			Downjoy.getInstance().logout(activity, new DownjoyLogoutListener(this));
	        // Always returns true; the real outcome arrives later through DownjoyLogoutListener.
	        return true;
	    }

	    @Override
	    public boolean getAdultInfo(Activity activity) {
		this.activity = activity;
	        return false;
	    }
	    
	    /**
	     * 是否已经显示浮标
	     */
	    @Override
	    public boolean showPersonView(Activity activity) {
	    	this.activity = activity;
			return false;
	    }
	    @Override
	    public void setFloatVisible(Activity activity, boolean isVisible) {
	    	if (isVisible) {
	    		Downjoy.getInstance().resume(activity);
	    	}else {
	    		Downjoy.getInstance().pause();
			}
	    }
	    @Override
	    public void init(Activity activity, CommonSdkInitInfo commonSdkInitInfo,
	    		CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		String appId="";
		String appKey="";
		String productId="";
		String chargeChannelId="";
		// A null key array fails init with code -1 and returns before any Downjoy instance is
		// built. Otherwise index 0 is the app key, 1 the charge channel id, 2 the app id and 3 the
		// product id.
		String[] daNingKeyId = PhoneInfoUtil.getKeyId(activity);
		if (daNingKeyId==null) {
			callBack.initOnFinish("初始化失败", -1);
			return; 
		}else {
			appId = daNingKeyId[2];
			appKey = daNingKeyId[0];
			productId = daNingKeyId[3];
			chargeChannelId = daNingKeyId[1];
		}
		Downjoy downjoy = Downjoy.getInstance(activity, appId, appKey, productId, chargeChannelId);
		//设置大鱼显示位置
		byte initLocationGravity;
		// Locations 0 to 7 pass through unchanged and any other value falls back to 0; for
		// example, location 3 gives 3 and location 9 gives 0.
		switch(commonSdkInitInfo.getLocation()){
		case 0:
			initLocationGravity = 0;
			break;
		case 1:
			initLocationGravity = 1;
			break;
		case 2:
			initLocationGravity = 2;
			break;
		case 3:
			initLocationGravity = 3;
			break;
		case 4:
			initLocationGravity = 4;
			break;
		case 5:
			initLocationGravity = 5;
			break;
		case 6:
			initLocationGravity = 6;
			break;
		case 7:
			initLocationGravity = 7;
			break;
		default:
			initLocationGravity = 0;
		}
		downjoy.setInitLocation(initLocationGravity);
		// 登录后显示大鱼浮标
		Downjoy.getInstance().showDownjoyIconAfterLogined(true);
		//禁用大鱼sdk自动重启行为（切换账号后）
		downjoy.setRestartOnSwitchAccount(false);
		callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(Activity activity,CommonSdkLoginInfo commonSdkLoginInfo) {
		this.activity = activity;
		// Sets PhoneInfoUtil.isFirst and stamps loginTime before the dialog opens; the result
		// comes back through DownjoyLoginListener.
		PhoneInfoUtil.isFirst = true;
		DownjoySdk.loginTime = System.currentTimeMillis();
		Downjoy.getInstance().openLoginDialog(activity, new DownjoyLoginListener(this));
	}
    
    void notifyLoginFailed() {
    	SdkCallbackUtil.loginFailed(activity, callBack,-1);
	}

	@Override
	public String getChargeMsg(CommonSdkChargeInfo commonSdkChargeinfo,
			Activity activity) {
		String orderid=null;
		
		// With no logged-in uid this returns the string "null" without contacting the server. With
		// a uid it returns the server's order_id, or Java null when the reply is empty, lacks
		// order_id or is not valid JSON.
		if (TextUtils.isEmpty(uid)) {
			orderid="null";
		}else{
			commonSdkChargeinfo.setUid(uid);
			String result = ServerApi.getInstance(activity).createOrder(commonSdkChargeinfo,"dangle");
			
			if (!TextUtils.isEmpty(result)) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.has("order_id")) {
						orderid = jsonObject.getString("order_id");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		}
		
	    return orderid;
	    
		
	}

	@Override
	public void charge(Activity activity, CommonSdkChargeInfo commonSdkChargeinfo) {
		this.activity = activity;
		startPayment(activity, commonSdkChargeinfo);
	}

	 protected void startPayment(Activity activity,CommonSdkChargeInfo commonSdkChargeinfo) {
	    	// The amount is divided by 100 as a float, so an amount of 600 opens the dialog with
	    	// 6.0.
	    	Downjoy.getInstance().openPaymentDialog(activity,
	                            commonSdkChargeinfo.getAmount()/100.0f,      //充值金额
	                commonSdkChargeinfo.getProductName(),   // 产品名字
	                commonSdkChargeinfo.getCallBackInfo(),   // 回调信息
	                new DownjoyPayListener(this,activity));
	}

	@Override
	public void submitExtendData(Activity activity,
			CommonSdkExtendData commonSdkExtendData) {
		// The extend data is handed to DownjoyExtendDataRunnable on a new thread so that this call
		// returns at once.
		Thread thread = new Thread(new DownjoyExtendDataRunnable(this, activity, commonSdkExtendData));
		thread.start();
	}

	@Override
	public void switchAccount(Activity activity,
			CommonSdkLoginInfo commonSdkLoginInfo) {
		this.activity = activity;
		Downjoy dangleSdk = Downjoy.getInstance();
		// Logging out with DownjoyRelogListener makes the login dialog reopen once the logout
		// finishes, whatever its outcome.
		dangleSdk.logout(activity, new DownjoyRelogListener(this,commonSdkLoginInfo));
	}

	
}
