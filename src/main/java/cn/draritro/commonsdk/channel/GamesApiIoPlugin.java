/*
 * Channel adapter tagged "wandou" (id 2). The host application calls init(Context) through
 * CommonSdkManger.initGamesApi, which builds the shared games api from the configured keys
 * (appKey|secretKey). The signed-in player is kept in the static player field, which the login
 * callback fills and the logout callbacks clear; orders and role reports use its id.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.Context;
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
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.wandoujia.mariosdk.plugin.api.api.GamesApi;
import com.wandoujia.mariosdk.plugin.api.model.model.Player;

import org.json.JSONException;
import org.json.JSONObject;

public class GamesApiIoPlugin implements CommonSdkInterface {
	static GamesApi api;
	static Player player;
	private static long loginTime = 0;
	private Activity activity;
	private CommonSdkCallBack callBack;

	public static void init(Context context) {
		String[] keys = PhoneInfoUtil.getKeyId(context);
		if (keys == null) {
			LogUtil.log("wandou 没有配置 appKey|secretKey");
			return;
		}
		api = new GamesApi(context, keys[0], keys[1]);
	}

	static Activity getActivity(GamesApiIoPlugin plugin) {
		return plugin.activity;
	}

	static CommonSdkCallBack getCallBack(GamesApiIoPlugin plugin) {
		return plugin.callBack;
	}

	static long getLoginTime() {
		return loginTime;
	}

	void finishLogin(int code) {
		SdkCallbackUtil.loginFailed(activity, callBack, code);
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		setDebug(initInfo.isDebug());
		// The api is built by init(Context), which the host application must call first.
		if (api == null) {
			callBack.initOnFinish("初始化失败", -1);
		} else {
			callBack.initOnFinish("初始化成功", 0);
		}
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		PhoneInfoUtil.isFirst = true;
		loginTime = System.currentTimeMillis();
		api.login(new WandouLoginCallback(this));
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		// WandouReloginCallback logs in again once the logout is done.
		api.logout(new WandouReloginCallback(this, loginInfo));
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		new Thread(new WandouRoleReportTask(this, activity, extendData)).start();
	}

	@Override
	public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {
		String orderId = null;
		// The text "null" means no player is signed in.
		if (player == null) {
			return "null";
		}
		chargeInfo.setUid(player.getId());
		String result = ServerApi.getInstance(activity).createOrder(chargeInfo, "wandou");
		try {
			if (!TextUtils.isEmpty(result)) {
				JSONObject json = new JSONObject(result);
				if (json.has("order_id")) {
					orderId = json.getString("order_id");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return orderId;
	}

	@Override
	public void charge(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		// The amount stays in fen.
		api.pay(activity, chargeInfo.getProductName(), chargeInfo.getAmount(), chargeInfo.getOrderId(),
				new WandouPayCallback(this));
	}

	@Override
	public void release(Activity activity) {
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean getAdultInfo(Activity activity) {
		this.activity = activity;
		return false;
	}

	/**
	 * Logs out; WandouLogoutCallback reports logoutOnFinish.
	 */
	@Override
	public boolean logout(Activity activity) {
		this.activity = activity;
		api.logout(new WandouLogoutCallback(this));
		return true;
	}

	@Override
	public void setFloatVisible(Activity activity, boolean visible) {
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void setDebug(boolean debug) {
		LogUtil.enabled = debug;
	}
}
