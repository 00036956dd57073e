/*
 * Routes the common SDK calls for the "u7" channel. init checks the key ids read by PhoneInfoUtil.
 * login, switchAccount and charge each open YouZiSDKActivity with a "type" extra, after handing it
 * the stored callback through a static field. The callback, activity, user id and login time are
 * static, so every instance shares them, and saveLoginUser and YouziExtendDataTask read them
 * without a reference. Most other methods only record the latest activity and return false. init
 * must run first, because it stores the callback that the other paths forward.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.draritro.commonsdk.YouZiSDKActivity;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.CommonSdkInterface;
import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginCache implements CommonSdkInterface {
	/**
	 * Static but assigned through this in init, so the latest init call sets the callback for
	 * every instance and for saveLoginUser.
	 */
	private static CommonSdkCallBack callBack;
	final int requestCodeCharge = 1000;
	final int requestCodeLogin = 1001;
	private String[] keyIds;
	private static Activity activity;
	public static String userId = null;
	static long loginTime = 0;

	@Override
	public void init(final Activity context, CommonSdkInitInfo initInfo,
			CommonSdkCallBack callBack) {
		activity = context;

		this.callBack = callBack;
		keyIds = PhoneInfoUtil.getKeyId(activity);
		// initInfo is checked before the key ids, so a null info gets its own message even when
		// the ids are also missing; either failure reports code -1.
		if (initInfo == null) {
			callBack.initOnFinish("初始化失败,CommonSdkInitInfo为空", -1);
		} else if (keyIds == null || keyIds.length <= 0) {
			callBack.initOnFinish("初始化失败,参数为空", -1);
		} else {
			System.out.println("data==" + keyIds[0]);
			callBack.initOnFinish("初始化成功", 0);
		}
	}

	@Override
	public void login(final Activity context, CommonSdkLoginInfo info) {
		activity = context;
		PhoneInfoUtil.isFirst = true;
		// Start of the session; YouziExtendDataTask subtracts this to report how long the user has
		// been logged in.
		loginTime = System.currentTimeMillis();
		Intent intent = new Intent(context, YouZiSDKActivity.class);
		intent.putExtra("type", "login");
		// Set before startActivity so the new screen reports to the callback stored by init.
		YouZiSDKActivity.callback = callBack;
		context.startActivity(intent);

	}

	/**
	 * 创建订单并返回订单号
	 */
	@Override
	public String getChargeMsg(CommonSdkChargeInfo info, Activity activity) {
		String orderid = null;
		// Without a user id no order is created and the literal text "null" is returned; an empty
		// response, one without order_id or one that fails to parse returns a real null instead.
		if (TextUtils.isEmpty(userId)) {
			orderid = "null";
		} else {
			info.setUid(userId);
			String res = ServerApi.getInstance(activity).createOrder(info, "u7");
			try {
				if (!TextUtils.isEmpty(res)) {
					JSONObject object = new JSONObject(res);
					if (object.has("order_id")) {
						orderid = object.getString("order_id");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderid;
	}

	@Override
	public void setFloatVisible(Activity context, boolean isShow) {
		activity = context;

	}

	@Override
	public void setDebug(boolean isOpen) {
	}

	@Override
	public boolean showExitView(Activity context) {
		activity = context;
		return false;
	}

	/**
	 * 启动支付界面
	 */
	@Override
	public void charge(Activity context, CommonSdkChargeInfo chargeInfo) {
		activity = context;
		Intent intent = new Intent(activity, YouZiSDKActivity.class);
		intent.putExtra("type", "pay");
		intent.putExtra("payInfo", chargeInfo);
		YouZiSDKActivity.callback = callBack;
		activity.startActivity(intent);

	}

	@Override
	public boolean logout(Activity context) {
		activity = context;
		return false;
	}

	@Override
	public void submitExtendData(Activity context,
			CommonSdkExtendData extendData) {
		Thread thread = new Thread(new YouziExtendDataTask(this, extendData, context));
		thread.start();

	}

	@Override
	public void switchAccount(final Activity context, CommonSdkLoginInfo info) {
		activity = context;

		Intent intent = new Intent(context, YouZiSDKActivity.class);
		intent.putExtra("type", "relogin");
		YouZiSDKActivity.callback = callBack;
		context.startActivity(intent);

	}

	@Override
	public boolean getAdultInfo(Activity context) {
		activity = context;
		return false;
	}

	@Override
	public void release(Activity context) {

		activity = context;

	}

	@Override
	public boolean showPersonView(Activity context) {
		activity = context;
		return false;
	}

	/**
	 * 用户信息回调接口
	 */
	public static void saveLoginUser(String userid, String name) {
		// Reports success with the given id, an empty name and the channel tag, using the activity
		// and callback last stored by the other methods; the name argument is not used.
		SdkCallbackUtil.loginSuccess(activity, userid, "", "u7",
				callBack);
	}

}
