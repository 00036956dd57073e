/*
 * Adapts the ZhiDian game SDK to the common CommonSdkInterface. init hands the SDK an init
 * listener and a login listener, and login opens the SDK login view. The listeners write their
 * results back into this object's package-private fields. A successful login stores the user name
 * in uid and starts a background ZhiDianServerLoginTask, whose server reply is posted to handler and
 * turned into the common login callback. activity and callBack are overwritten by almost every
 * entry point and read later by the listeners, so init must run before any callback can fire.
 * getChargeMsg reads uid and therefore depends on an earlier login.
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

import com.zhidian.gamesdk.listener.ILoginListener;
import com.zhidian.gamesdk.listener.InitListener;
import com.zhidian.gamesdk.manager.Menu;
import com.zhidian.gamesdk.manager.ZhiDianManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhiDianChannel implements CommonSdkInterface {
	Activity activity;
	String uid;
	CommonSdkCallBack callBack;
	/**
	 * Entries handed to the SDK floating button once init succeeds, shown in this order.
	 */
	Menu menus[];
	
	private ILoginListener loginListener;
	
	private InitListener initListener;
	
	/**
	 * Created in the constructor, so it delivers messages on the looper of the thread that builds
	 * the channel; ZhiDianServerLoginTask posts the verification reply here.
	 */
	Handler handler;
	
	/**
	 * Static so ZhiDianExtendDataTask can read it without holding a channel; login sets it and the task
	 * reports the seconds elapsed since then.
	 */
	static long loginTime = 0;
	
	public ZhiDianChannel() {
		super();
		uid = null;
		menus = new Menu[]{Menu.CENTER,Menu.FORUM,
				Menu.CUSTOMSERVER,Menu.PAYHISTORY,
				Menu.STRATEGY,Menu.PURSE};
		loginListener = new ZhiDianLoginListener(this);
		
		handler = new ZhiDianMessageHandler(this);
		
		initListener = new ZhiDianInitListener(this);
	}

	void requestLogin(String token, String userName) {
		// The server verification blocks, so it runs on its own thread, and its result comes back
		// through handler.
		Thread thread = new Thread(new ZhiDianServerLoginTask(this, token, userName));
		thread.start();
	}

	@Override
	public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {
		
		String reuturnData = null;
		// With no user logged in, this returns the literal string "null", not a null reference. A
		// failed request or a reply without order_id returns a real null instead.
		if (TextUtils.isEmpty(uid)) {//未登录
			reuturnData = "null";
		} else {
			chargeInfo.setUid(uid);
			// Blocks on the calling thread until the server replies; "y6" is the same channel tag
			// used by ZhiDianExtendDataTask, ZhiDianServerLoginTask and the message handler.
			String data = ServerApi.getInstance(activity).createOrder(chargeInfo, "y6");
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
	void notifyFail(int errCode) {
		SdkCallbackUtil.loginFailed(activity, callBack, errCode);
	}

	@Override
	public void charge(Activity activity,final CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		// The cast truncates whatever AmountUtil returns, so for example 600.9 becomes 600.
		int price = (int) AmountUtil.divide(chargeInfo.getAmount(), 100);
		ZhiDianManager.customPay(activity, price,chargeInfo.getOrderId());
		// customPay takes no result listener, so the game hears that the flow is not finished here.
		SdkCallbackUtil.chargeResult(callBack, -2);
		
	}

	@Override
	public void release(Activity activity) {
		this.activity=activity;
		ZhiDianManager.exit(activity,new ZhiDianExitListener(this));
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		
		Thread thread = new Thread(new ZhiDianExtendDataTask(this, extendData,activity));
		thread.start();
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		PhoneInfoUtil.isFirst = true;
		// ZhiDianExtendDataTask reads this timestamp to report how long the session has lasted.
		loginTime = System.currentTimeMillis();
		ZhiDianManager.showLogin(activity, loginListener);
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo switchAccountInfo) {
		this.activity = activity;
		// Switching account just re-runs login; the SDK login view decides which account ends up
		// active.
		login(activity, switchAccountInfo);
		
	}

	@Override
	public void setFloatVisible(Activity activity, boolean isVisible) {
		this.activity = activity;
		
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void setDebug(boolean isDebug) {
		
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		// callBack must be non-null even on this path, because it carries the failure report.
		if (initInfo == null) {
			callBack.initOnFinish("初始化失败,CommonSdkInitInfo为空", -1);
			return;
		}
		boolean isPortrait = !initInfo.isLandScape();
		
		// 竖屏传1，横屏传0
		ZhiDianManager.init(activity, isPortrait? 1 : 0, initListener, loginListener);
	}

	@Override
	public boolean logout(Activity activity) {
		this.activity = activity;
		ZhiDianManager.logout(activity, new ZhiDianLogoutListener(this));
		return true;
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
