/*
 * Adapts CHSDK to CommonSdkInterface. login records the login time and opens the SDK panel with a
 * ChLoginCallBack, which writes the static userId. getChargeMsg needs that id to create a server
 * order, and submitExtendData only starts a ChEnterGameTask when it is set. charge opens the SDK
 * pay panel with a ChPayCallBack. The static accessors let those helper classes read this
 * channel's state.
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

import com.chsdk.core.CHSDKInstace;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ch 渠道 (CHSDK)
 */
public class ChChannel implements CommonSdkInterface {
	private final String channelName = "ch";
	/**
	 * Static, so one value is shared by every instance; set by ChLoginCallBack on success and null
	 * until then.
	 */
	static String userId;
	/**
	 * Set on each login; ChEnterGameTask subtracts it from the current time to get seconds since
	 * login.
	 */
	static long loginTime = 0;
	CommonSdkCallBack callBack;
	Activity activity;
	
	static Activity getActivity(ChChannel chChannel) {
		return chChannel.activity;
	}

	static String getUserId() {
		return userId;
	}

	static long getLoginTime() {
		return loginTime;
	}

	static CommonSdkCallBack getCallBack(ChChannel chChannel) {
		return chChannel.callBack;
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		CHSDKInstace.CH_SDKInit(this.activity);
		callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		loginTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		LogUtil.log("登陆开始--");
		CHSDKInstace.CH_UserRegLoginPanel(new ChLoginCallBack(this), true);
	}

	@Override
	public void setDebug(boolean debug) {
		
	}

	@Override
	public void setFloatVisible(Activity activity, boolean visible) {
		this.activity = activity;
		
	}

	@Override
	public void release(Activity activity) {
		this.activity = activity;
		
	}

	@Override
	public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity context) {
		LogUtil.log(userId);
		String orderId = null;
		// Returns "null" as text when no user id is set; returns null when the order reply is
		// empty, lacks order_id, or fails to parse.
		if (TextUtils.isEmpty(userId)) {
			orderId = "null";
		}else{
			chargeInfo.setUid(userId);
			String result = ServerApi.getInstance(context).createOrder(chargeInfo, this.channelName);
			try {
				if (!TextUtils.isEmpty(result)) {
					JSONObject object = new JSONObject(result);
					if (object.has("order_id")) {
						orderId = object.getString("order_id");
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
		this.activity = activity;
		LogUtil.log("ChargeInfo.getOrderId() = "+info.getOrderId());
		String cpOrderId = info.getOrderId();
		String serverId = info.getServerId();
		// Integer division turns the amount into whole units, e.g. 3000 becomes 30 and 3050 also
		// 30; rate is passed on separately.
		int total = info.getAmount()/100;
		int rate = info.getRate();
		String productName = info.getProductName();
		
		CHSDKInstace.CH_PayActionPanel(cpOrderId, serverId, total, rate, productName, new ChPayCallBack(this));
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		// Logs the user out of CHSDK as a side effect, yet still returns false.
		CHSDKInstace.CH_UserLogout();
		userId = null;
		return false;
	}

	public static void upgradeLevel(Activity activity, CommonSdkExtendData data) {
		String serverId = data.getServceId();
		String roleName = data.getRoleName();
		// Throws NumberFormatException if the role level isn't a decimal integer, e.g. "ten".
		int roleLevel = Integer.parseInt(data.getRoleLevel());
		CHSDKInstace.CH_UserUpLevel(serverId, roleName, roleLevel, new ChUpLevelCallBack());
	}

	/** 提交扩展数据 */
	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData data) {
		// Without a logged-in user nothing is sent and no thread starts.
		if (!TextUtils.isEmpty(userId)) {
			Thread thread = new Thread(new ChEnterGameTask(this, activity, data));
			thread.start();
		}
	}
	
	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		loginTime = System.currentTimeMillis();
		this.login(activity, loginInfo);
	}
	@Override
	public boolean logout(Activity activity) {
		return false;
	}

	@Override
	public boolean showPersonView(Activity activity) {
		return false;
	}
	
	@Override
	public boolean getAdultInfo(Activity activity) {
		this.activity = activity;
		return false;
	}
}
