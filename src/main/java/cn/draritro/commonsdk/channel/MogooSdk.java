/*
 * Adapts the Mogoo SDK (MGBaseAbstract) to CommonSdkInterface. init must succeed first, because
 * it creates mogooBase from the app id and key. Every later call that uses mogooBase checks it for
 * null. Results come back through listener objects that receive this
 * instance. charge reads the user, name and game ids from Mogoo's saved preferences, not from the
 * charge info.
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

import com.mogoo.appserver.MGBaseAbstract;
import com.mogoo.common.PaymentTO;
import com.mogoo.mg.Mogoo;
import com.mogoo.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class MogooSdk implements CommonSdkInterface {
	MGBaseAbstract mogooBase;
	CommonSdkCallBack callBack;
	/**
	 * Static start time in milliseconds of the last login call, shared by all instances.
	 */
	static long loginTime = 0;
	/**
	 * Null from construction, and this class only reads it. getChargeMsg returns "null" until
	 * something outside these methods sets it.
	 */
	String uid;

	public MogooSdk() {
		uid = null;
	}
	/* 
	 * 获取充值信息
	 */
	@Override
	public String getChargeMsg(CommonSdkChargeInfo info, Activity activity) {
		String content=null;
		// Same contract as the Xiaomi version: "null" with no uid, null for an empty reply, a
		// missing order_id or a parse error, and the order id otherwise. The channel tag is
		// "mogoo360".
		if(TextUtils.isEmpty(uid)) {
			content="null";
		}else {
			info.setUid(uid);
			String result=ServerApi.getInstance(activity).createOrder(info,"mogoo360");
			try {
				
				if(!TextUtils.isEmpty(result)){
					JSONObject json = new JSONObject(result);
					if(json.has("order_id")) {
						content=json.getString("order_id");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return content;
	}
	
	private Activity activity;

	@Override
	public void charge(Activity activity, CommonSdkChargeInfo info) {
		this.activity = activity;
		// Without a successful init, charge does nothing and no callback fires.
		if (mogooBase != null) {
			// 支付需要参数
			PaymentTO paymentTO = new PaymentTO();
			// This saved mid is also what submitExtendData sends to mgSendCpSid.
			String key = Util.getValueFromSharedPreferencesSave(
					"mg_prefix_mid", activity);
			// 1、 您自己用户的id
			paymentTO.uid = key;
			// 2、 您自己用户的name
			paymentTO.usn = Util.getValueFromSharedPreferencesSave(
					"mg_prefix_username", activity);
			// 3、 游戏ID
			paymentTO.gid = Util.getValueFromSharedPreferencesSave(
					"mg_prefix_gameid", activity);
			System.out.println("gameid==" + paymentTO.gid);
			// 4、 服务ID
			paymentTO.sid = "1";
			// 5、 游戏的CP自定义信息
			paymentTO.eif = info.getCallBackInfo();
			// 6、 游戏昵称
			paymentTO.nickname = "nickname";
			// 7、 是否为 固定金额
			if(info.getAmount()==0) {
				// A zero amount marks the payment as not fixed and leaves paymoney unset.
				paymentTO.fixedmoney = "0";
				System.out.println("金额不固定");
			}else {
				System.out.println("金额固定");
				paymentTO.fixedmoney = "1";
				// Converts fen to whole units by integer division, so 1999 becomes "19".
				paymentTO.paymoney = "" + (info.getAmount() / 100);
			}
			// 发起支付
			mogooBase.mgPayment(activity, paymentTO, new PaymentCallbackListener(
					this, activity));
		}
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData edt) {
		// The server submission starts on its own thread and runs even when mogooBase is null. The
		// Mogoo call below runs on the calling thread.
		new Thread(new MogooExtendDataTask(this, edt, activity)).start();

		if (null != mogooBase) {
			LogUtil.log("发送 mgSendCpSid = mg_prefix_"
					+ uid);
			// Sends the saved mg_prefix_mid value with server id "1", the same sid that charge
			// uses.
			mogooBase.mgSendCpSid(
					activity,
					Util.getValueFromSharedPreferencesSave(
							"mg_prefix_mid", activity), "1");
		}
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo info,
			CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		// 拿到mogo的appid appkey
		String[] arr = PhoneInfoUtil.getKeyId(activity);
		// A null pair reports -1 at once. Otherwise MogooInitCallbackListener reports the result
		// later, not this method.
		if (null == arr) {
			// appid appkey为空,初始化失败
			String content = "初始化失败,appid 或者appkey 为空";
			callBack.initOnFinish(content, -1);
		} else {
			mogooBase = MGBaseAbstract.getInstance(Mogoo.class, activity,
					arr[0], arr[1]);
			mogooBase.mgInit(activity, info.isLandScape(),new MogooInitCallbackListener(this, callBack));
		}
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo info) {
		this.activity = activity;
		PhoneInfoUtil.isFirst = true;
		// Recorded even when mogooBase is null, and in that case no login dialog opens.
		loginTime = System.currentTimeMillis();
		if (mogooBase != null) {
			mogooBase.mgLogin(activity, new LoginDialogListener(this, activity));
		}
	}

	@Override
	public void release(Activity activity) {
		this.activity = activity;
		if (null != mogooBase) {
			// The exit view tears down the Mogoo SDK through mgDestroy and shows no dialog.
			mogooBase.mgDestroy(activity);
		}
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		// Logs out through mgLogout before answering true, when the SDK was initialised.
		if (mogooBase != null) {
			mogooBase.mgLogout(activity, new NoopServiceListener(this));
		}
		return true;
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo info) {
		this.activity = activity;
		login(activity, info);
	}

	@Override
	public boolean getAdultInfo(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void setFloatVisible(Activity activity, boolean visible) {
		this.activity = activity;
	}

	@Override
	public void setDebug(boolean flag) {

	}
	@Override
	public boolean logout(Activity activity) {
		this.activity = activity;
		if (mogooBase != null) {
			// Always answers true, after logging out through mgLogout with a LogoutListener when
			// the SDK was initialised.
			mogooBase.mgLogout(activity, new LogoutListener(this));
		}
		return true;
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return false;
	}
}
