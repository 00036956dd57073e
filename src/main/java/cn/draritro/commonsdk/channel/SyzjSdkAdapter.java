/*
 * Bridges the common SDK interface to the PaySdk channel library under the channel tag "syzj".
 * init must run first: it starts PaySdk and stores the callback that the login and pay listeners
 * report through. login or switchAccount hand PaySdk a listener that, on success, sets the
 * static uid. getChargeMsg needs that uid to ask the game server for an order id. charge builds an
 * OrderInfo from PaySdk's own app info plus the charge info, and submitExtendData reports role
 * data on a background thread using uid and loginTime.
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

import com.sjwyx.app.paysdk.domain.OrderInfo;
import com.sjwyx.app.paysdk.util.PaySdk;

import org.json.JSONException;
import org.json.JSONObject;

public class SyzjSdkAdapter implements CommonSdkInterface {
	
	/**
	 * Holds the most recent activity passed to any call; the login listeners read it when they
	 * report results.
	 */
	Activity activity;
	/**
	 * Set only in init, so login and pay results can be delivered only after init has run.
	 */
	CommonSdkCallBack callBack;
	
    /**
     * Static so the listeners and the report task can share it; it holds the wall-clock
     * milliseconds of the latest login start.
     */
    static long loginTime=0;
    /**
     * Static player id, written by the login listeners as the decimal string of the channel's mid;
     * it stays empty until a login succeeds.
     */
    static String uid;

    @Override
    public String getChargeMsg(CommonSdkChargeInfo info, Activity activity) {
		String orderId = null;
		// With no logged-in uid, no server call is made and the literal text "null" is returned. A
		// null return instead means the server reply was empty, was not JSON, or had no order_id.
		if (TextUtils.isEmpty(uid)) {
			orderId = "null";
		}else{
			info.setUid(uid);
			String result=ServerApi.getInstance(activity).createOrder(info, "syzj");
			if (!TextUtils.isEmpty(result)) {
				try {
					JSONObject obj=new JSONObject(result);
					if (obj.has("order_id")) {
						orderId=obj.getString("order_id");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return orderId;
	}
	/**
	 * Both login listeners use this for error and for failure, and it reports code -1.
	 */
	void onLoginFailed() {
    	SdkCallbackUtil.loginFailed(activity, callBack, -1);
    }
    
	@Override
	public void charge(Activity activity, CommonSdkChargeInfo info) {//支付
        this.activity = activity;
		doPay( activity, info);
	}
	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {//上报角色信息
		// Runs on a new thread because the report task makes a blocking server call.
		new Thread(new SyzjExtendDataTask(this, activity, extendData )).start();
	}
	@Override
	public void init(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack callBack) {//初始化
		this.activity = activity;
		this.callBack = callBack;
		PaySdk.getInstance(activity).init();
		// Reports success with code 0 as soon as PaySdk init has been called.
		callBack.initOnFinish("初始化成功", 0);
	}
	@Override
	public void login(Activity activity, CommonSdkLoginInfo info) {//登陆
		this.activity = activity;
		loginTime = System.currentTimeMillis();
        PhoneInfoUtil.isFirst=true;
        loginTime = System.currentTimeMillis();
		PaySdk.getInstance(activity).login(new SyzjLoginListener(this));
	}
	@Override
	public void setFloatVisible(Activity activity, boolean isShow) {//设置悬浮窗
		if (isShow) {
			PaySdk.getInstance(activity).resume();
		}else{
			PaySdk.getInstance(activity).pause();
		}
	}
	@Override
	public void setDebug(boolean enable) {//设置debug开关
	}
	@Override
	public boolean showExitView(Activity activity) {
		this.activity=activity;
		return false;
	}

	protected void doPay(Activity mActivity, CommonSdkChargeInfo chargeInfo) {
        // Game and channel identity come from PaySdk's loaded app info, not from the charge info.
        long cpId = PaySdk.getInstance(mActivity).getSdkInfo().getCpid();
        long gameId = PaySdk.getInstance(mActivity).getSdkInfo().getGameid();
        int channelId = PaySdk.getInstance(mActivity).getSdkInfo().getChannelid();
        String gameEdition = PaySdk.getInstance(mActivity).getSdkInfo().getGameedition();
        OrderInfo order = new OrderInfo();

        order.setCpId(cpId);
        order.setCpSecretKey(PhoneInfoUtil.getAppkey(mActivity));
        order.setServerId(chargeInfo.getServerId());
        order.setRoleId(chargeInfo.getRoleId());
        order.setNotifyUrl("http://netgame.example/platform_api/?channel=syzj&ac=notify");
        order.setCpExtInfo(chargeInfo.getCallBackInfo());
        order.setGameId(gameId);
        order.setChannelId(channelId);
        order.setGameEdition(gameEdition);

        // An amount of 0 or 1 leaves quota unset, so no fixed top-up is sent. A larger amount is
        // divided by 100, so 600 gives a top-up of 6.0.
        if (chargeInfo.getAmount() > 1) {
            order.setQuota(true);
            order.setTopupMoney(chargeInfo.getAmount() / 100.0);
        }

        PaySdk.getInstance(mActivity).pay(order,new SyzjPayListener(this));
	}
	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo info) {//快速登录
		this.activity = activity;
		loginTime = System.currentTimeMillis();
		PaySdk.getInstance(activity).login(new SyzjQuickLoginListener(this));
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
	@Override
	public void release(Activity activity) {
		PaySdk.getInstance(activity).destroy();
	}
	@Override
	public boolean logout(Activity activity) {return false;}
}
