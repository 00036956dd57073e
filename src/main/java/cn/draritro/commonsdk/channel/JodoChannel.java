/*
 * Adapts the Jodo pay SDK to CommonSdkInterface. init loads the channel parameters into jodoData
 * and starts SDK init. login opens either the login view or the account-switch view, depending on
 * the SDK's own login state. JodoLoginCallbackAdapter, JodoLoginResultHandler and AuthTokenFetchTask
 * carry the login result back. charge builds a JodoPayInfo from the common charge info plus the
 * second jodoData entry, so init must have succeeded first. Every entry point records the
 * activity for later callbacks.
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
import cn.draritro.commonsdk.util.AmountUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.jodo.paysdk.JodoPlaySDKManager;
import com.jodo.paysdk.interfaces.LoginCallbackListener;
import com.jodo.paysdk.model.JodoPayInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Jodo 渠道的接入
 *
 */

public class JodoChannel implements CommonSdkInterface {

    /**
     * Holds the last activity passed to any entry point. Listeners read it, so it changes whenever
     * the game calls with a different activity.
     */
    Activity activity;
    
    String uid;
    
    /**
     * Loaded in init from PhoneInfoUtil; entry 1 is sent as the ext field of every payment.
     */
    String jodoData[];
    
    CommonSdkCallBack callBack;
    
    private LoginCallbackListener loginListener;
    
    Handler handler;
    
    /**
     * Set on every login call; because it is static, all JodoChannel instances share it.
     */
    static long loginTime = 0;

    public JodoChannel() {
		super();
        uid = null;
        loginListener = new JodoLoginCallbackAdapter(this);
        // Built in the constructor, so its messages are handled on the looper of the constructing
        // thread.
        handler = new JodoLoginResultHandler(this);
	}

    /**
     * Starts AuthTokenFetchTask with the given token on a new thread, keeping that work off the
     * caller's thread.
     */
    void fetchUserInfo(String token) {
        Thread thread = new Thread(new AuthTokenFetchTask(this, token));
        thread.start();
    }
    @Override
    public String getChargeMsg(CommonSdkChargeInfo chargeInfo,Activity activity) {
        String reuturnData = null;
        // As in the ZhiDian channel, this returns the literal string "null" when no one is logged
        // in, and a real null when the request fails or the reply has no order_id.
        if (TextUtils.isEmpty(uid)) {//未登录
            reuturnData = "null";
        } else {
            chargeInfo.setUid(uid);
            // Blocks until the server replies; the request is tagged "jodo".
            String data = ServerApi.getInstance(activity).createOrder(chargeInfo, "jodo");
            try {
                if (!TextUtils.isEmpty(data)) {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("order_id")) {

                        reuturnData = jsonObject.getString("order_id");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return reuturnData;
    }

    void notifyFail(int errcode) {
        SdkCallbackUtil.loginFailed(activity, callBack, errcode);
    }
    @Override
    public void charge(Activity activity, final CommonSdkChargeInfo chargeInfo) {
    	this.activity = activity;
        // 判断是否登陆
        boolean isLogin = JodoPlaySDKManager.isLogin(activity);
        if (!isLogin) {
            CommonSdkCallBack commonSdkCallBack3 = callBack;
            String msg = "请先登录";
            int status = -1;
            commonSdkCallBack3.chargeOnFinish(msg, status);
        } else {
            JodoPayInfo chargeInfo2 = new JodoPayInfo();
            chargeInfo2.setServerid(chargeInfo.getServerId());
            chargeInfo2.setServername(chargeInfo.getServerName());
            chargeInfo2.setRolename(chargeInfo.getRoleName());
            // The role level falls back to 15 when it is missing or not an integer: "30" gives 30,
            // while "" or "abc" gives 15.
            if (TextUtils.isEmpty(chargeInfo.getRoleLevel())) {
                chargeInfo2.setRolelevel(15);
            } else {
                try {
                    int roleLevel = Integer.parseInt(chargeInfo.getRoleLevel());
                    chargeInfo2.setRolelevel(roleLevel);
                } catch (Exception e) {
                    chargeInfo2.setRolelevel(15);
                }
            }

            // A positive amount marks the price as fixed; zero or a negative amount leaves the SDK
            // default in place.
            if (chargeInfo.getAmount() > 0) {
                chargeInfo2.setPriceFixed(true);
            }
            // The cast truncates AmountUtil's result to a whole number before it is sent as the
            // price.
            int price = (int) AmountUtil.divide(chargeInfo.getAmount(), 100);
            chargeInfo2.setPrice(price);
            chargeInfo2.setExt(jodoData[1]);
            chargeInfo2.setCporderid(chargeInfo.getOrderId());
            JodoPlaySDKManager.showPayView(activity, chargeInfo2, new OrderCallbackAdapter(this));
        }
    }
    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        Thread thread = new Thread(new RoleLoadTask(this, extendData,activity));
        thread.start();
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
    	this.activity = activity;
    	this.callBack = callBack;
    	// Parameters are read before initInfo is checked, so jodoData is reloaded on every init
    	// call, including calls that fail.
    	jodoData =PhoneInfoUtil.getKeyId(this.activity); 
        if (initInfo == null) {
            callBack.initOnFinish("初始化失败,CommonSdkInitInfo为空", -1);
            return;
        }
        //参数判断
        if (null == jodoData || jodoData.length <= 0) {
            callBack.initOnFinish("初始化失败,参数为空", -1);
            return;
        }
        // The SDK reports back through JodoInitListener, which uses the callBack passed here
        // rather than the field.
        JodoPlaySDKManager.initSDK(activity, new JodoInitListener(this, callBack));
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
    	this.activity = activity;
        PhoneInfoUtil.isFirst = true;
        loginTime = System.currentTimeMillis();
        // An existing SDK session gets the account-switch view, otherwise the plain login view
        // opens; both report to the same loginListener.
        boolean isLogin = JodoPlaySDKManager.isLogin(activity);
        if (isLogin) {
            JodoPlaySDKManager.showChangeAccountView(activity, loginListener);
        } else {
            JodoPlaySDKManager.showLoginView(activity, loginListener);
        }

    }
    
    
    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo switchAccountInfo) {
    	this.activity = activity;
        // Switching reuses login, which picks the switch view whenever the SDK still holds a
        // session.
        login(activity, switchAccountInfo);
    }
    
    @Override
    public void setFloatVisible(Activity activity, boolean isVisible) {
    	this.activity = activity;
    }
    
    /**
     * Exit, float ball and user-center features are all reported as unsupported; these methods
     * only record the activity.
     */
    @Override
    public boolean showExitView(Activity activity) {
    	this.activity = activity;
        return false;
    }
    
    @Override
    public void setDebug(boolean isDebug) {
    	
    }
    
    @Override
    public void release(Activity activity) {
    	this.activity = activity;
    }
    
    @Override
    public boolean logout(Activity activity) {
    	this.activity = activity;
        return false;
    }
	@Override
	public boolean getAdultInfo(Activity activity) {
		this.activity = activity;
		return false;
	}
	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return false;
	}
}
