/*
 * Connects the common SDK interface to the Mogoo SDK. Every SDK call first reads the product key
 * pair from PhoneInfoUtil.getKeyId and gets the MGBaseAbstract instance from its first two
 * entries. A missing pair makes init report -1, while login and payment show a configuration-error
 * toast instead. Results come back through listener classes that hold this adapter, and
 * finishWithCode relays a code using currentActivity and callBack.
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
import cn.draritro.commonsdk.util.PayResultToast;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.mogoo.appserver.MGBaseAbstract;
import com.mogoo.common.PaymentTO;
import com.mogoo.mg.Mogoo;
import com.mogoo.utils.Util;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class MogooAdapter implements CommonSdkInterface {
	Activity currentActivity;
	
	/**
	 * Static and set by MogooLoginListener at login; while it is empty, getChargeMsg returns the
	 * string "null".
	 */
	static String uid;
	/**
	 * Reset on every login and account switch.
	 */
	static long loginTimestamp = 0;
	CommonSdkCallBack callBack ;

	@Override
	public void setDebug(boolean enable) {
		
	}
	
	/**
	 * Destroys the Mogoo instance for this key pair; does nothing when no pair is configured.
	 */
	@Override
	public void release(Activity activity) {
    	String[] productId = PhoneInfoUtil.getKeyId(activity);
        if (productId == null) return ;
    	MGBaseAbstract mogoo = MGBaseAbstract.getInstance(Mogoo.class, activity, productId[0], productId[1]);
        mogoo.mgDestroy(activity);
    }

	@Override
	public void init(final Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		
		currentActivity = activity;
        this.callBack =callBack;
        
      //先获取本地的keyId
        String[] productId = PhoneInfoUtil.getKeyId(activity);
        if (productId == null) {
        	callBack.initOnFinish("初始化失败", -1);
        } else {
            //先初始化
             MGBaseAbstract mogoo = MGBaseAbstract.getInstance(Mogoo.class, activity, productId[0]+"", productId[1]);
            mogoo.mgInit(activity, initInfo.isLandScape(), new MogooInitListener(this, callBack));
        }
        
	}
	
	/**
	 * Reports a result code through the callback stored by init and the last stored activity, so
	 * init must have run first.
	 */
	void finishWithCode(int code) {
		SdkCallbackUtil.loginFailed(currentActivity, callBack, code);
	}
	

	/**
	 * Records the login time and hands the outcome to MogooLoginListener, which receives this
	 * adapter, the activity and the key pair.
	 */
	@Override
	public void login(final Activity activity, CommonSdkLoginInfo info) {
		this.currentActivity = activity;
		loginTimestamp = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		
		String[] productId = PhoneInfoUtil.getKeyId(activity);
        if (productId == null) {
            PayResultToast.show(activity, "参数配置错误");
        } else {
             MGBaseAbstract mogoo = MGBaseAbstract.getInstance(Mogoo.class, activity, productId[0]+"", productId[1]);
  
        	mogoo.mgLogin(activity, new MogooLoginListener(this, activity, productId));
        }
		
	}
	
	/**
	 * A switch is only a new login; login sets the timestamp again right after this line.
	 */
	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo info) {
		//重新登陆
		this.currentActivity = activity;
		loginTimestamp = System.currentTimeMillis();
		
		login(activity, info);
	}
	
	/**
	 * The ServerApi instance comes from currentActivity, not from the activity argument. The
	 * return value is "null" without a uid, null when the reply has no order_id, and the order id
	 * otherwise.
	 */
	@Override
    public String getChargeMsg(CommonSdkChargeInfo info, Activity activity) {
        String orderId = null;
        
        if (TextUtils.isEmpty(uid)) {
            orderId = "null";
        } else {
            info.setUid(uid);
            String jsonString = ServerApi.getInstance(currentActivity).createOrder(info, "mogoo");

            try {
                if (!TextUtils.isEmpty(jsonString)) {
                    JSONObject jsonObject = new JSONObject(jsonString);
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
	public void charge(Activity activity, CommonSdkChargeInfo info) {
		 this.currentActivity = activity;
	     startPayment(activity, info);
	}
	
	/**
	 * Identity fields come from values the Mogoo SDK stored in shared preferences; the server id
	 * is always sent as "1".
	 */
	protected void startPayment(final Activity context, CommonSdkChargeInfo info) {
		String[] productId = PhoneInfoUtil.getKeyId(context);
        if (productId == null) {
            PayResultToast.show(context, "参数配置错误");
        } else {
           //获取sdk支付需要的PaymentTO对象数据
           PaymentTO pm = new PaymentTO();
           pm.uid = Util.getValueFromSharedPreferencesSave("mg_prefix_mid", context);
           pm.usn = Util.getValueFromSharedPreferencesSave("mg_prefix_username", context);
           pm.gid = Util.getValueFromSharedPreferencesSave("mg_prefix_gameid", context);
           pm.sid = "1";
           // Uses the single-argument URLEncoder.encode, which applies the platform default
           // charset.
           pm.eif = URLEncoder.encode(info.getCallBackInfo());
           pm.nickname = URLEncoder.encode(info.getRoleName());
           // Integer division: an amount of 600 gives paymoney "6" and fixedmoney "1", while an
           // amount of 50 gives paymoney "0" and fixedmoney "0".
           if(info.getAmount()/100 == 0){
        	   pm.fixedmoney="0";
           }else{
        	   pm.fixedmoney="1";
           }
           pm.paymoney=info.getAmount()/100+"";
           //支付
		    MGBaseAbstract mogoo = MGBaseAbstract.getInstance(Mogoo.class, context, productId[0], productId[1]);
            mogoo.mgPayment(context, pm, new MogooPaymentListener(this, context));
        }
	}
	
	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData data) {
		// MogooInitTask receives this adapter, the activity and the data, and runs on a new
		// thread.
		new Thread(new MogooInitTask(this, activity, data)).start();
	}

	@Override
	public boolean logout(Activity activity) {
		return false;
	}
	
	@Override
	public boolean getAdultInfo(Activity activity) {
		this.currentActivity = activity;
		return false;
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.currentActivity = activity;
		return false;
	}

	@Override
	public void setFloatVisible(Activity activity, boolean visible) {

	}

	@Override
	public boolean showExitView(Activity activity) {
		this.currentActivity = activity;
		return false;
	}
	
}
