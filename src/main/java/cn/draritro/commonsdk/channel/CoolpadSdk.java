/*
 * Adapts the common SDK interface to the Coolpad account, analytics and payment libraries. init
 * sets up analytics and the game assist once and reports success. login or switchAccount asks
 * Coolcloud for an auth code, and its listener hands that code to fetchOpenId, whose worker thread
 * trades it for a token and fills authJson and the static openId. getChargeMsg and
 * submitExtendData act only once openId is set. charge builds a signed, URL-encoded pay request,
 * reads the account from authJson and starts CoolPadPay. verifyPayResult needs chargeKeyIds, which
 * startPay loads.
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
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.coolcloud.uac.android.api.Coolcloud;
import com.coolcloud.uac.android.api.gameassist.GameAssistApi;
import com.dataeye.DCAgent;
import com.iapppay.interfaces.authentactor.AccountBean;
import com.iapppay.interfaces.callback.IPayResultCallback;
import com.iapppay.sdk.main.CoolPadPay;
import com.iapppay.utils.RSAHelper;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class CoolpadSdk implements CommonSdkInterface
{
	/**
	 * Created once per instance and handed to every CoolPadPay.startPay call made by startPay.
	 */
	IPayResultCallback payResultCallback = new CoolpadPayResultCallback(this);
	/**
	 * Key values loaded by startPay; verifyPayResult reads index 2 as the public key, so a charge
	 * must have started before any result is verified.
	 */
	String[] chargeKeyIds;
	private final String channel = "coolpad";
	/**
	 * Latest activity passed to init, login, charge or the other entry points; notifyLoginFailed
	 * and the OpenIdFetcher thread use it.
	 */
	Activity activity;
	private boolean landScape;
	/**
	 * Static, so the logged-in id is shared by all instances; while it is null or empty, no login
	 * has finished, and orders and extend-data reports are not made.
	 */
	static String openId;
	
	private GameAssistApi gameAssistApi;
	/**
	 * Set to the current time whenever login or switchAccount starts an auth request.
	 */
	static long loginTimeMillis = 0L;
	/**
	 * Token response JSON stored by OpenIdFetcher; startPay reads access_token and openid from it
	 * to build the pay account.
	 */
	String authJson;

	public CoolpadSdk()
	{
	}
	


	/**
	 * Puts the order fields into a JSON object, signs its text with RSA PKCS#1 under key, and
	 * returns transdata=<encoded JSON>&sign=<encoded signature>&signtype=RSA, the same layout
	 * verifyPayResult takes apart. cpprivateinfo is left out of the JSON when empty. A failure
	 * while building or signing is only printed, so transdata or sign then goes into the result as
	 * an empty string.
	 */
	private String buildPayParams(String appid, String appuserid,
			String cpprivateinfo, String key, int waresid, double price,
			String cporderid)
	{
		String transdata = "";
		JSONObject obj = new JSONObject();
		try
		{
			obj.put("appid", appid);
			obj.put("waresid", waresid);
			obj.put("cporderid", cporderid);
			obj.put("price", price);
			obj.put("appuserid", appuserid);
			if (!TextUtils.isEmpty(cpprivateinfo))
			{
				obj.put("cpprivateinfo", cpprivateinfo);
			}
			String notifyurl = "http://netgame.example/platform_api/coolpad_notify.php";
			if (!TextUtils.isEmpty(notifyurl))
				obj.put("notifyurl", notifyurl);
			transdata = obj.toString();
		} catch (Exception e1)
		{
			e1.printStackTrace();
		}

		String sign = "";
		try
		{
			sign = RSAHelper.signForPKCS1(transdata, key);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		// 输出签名和数据
		System.out.println("transdata = " + transdata);
		System.out.println("sign = " + sign);
		return "transdata=" + URLEncoder.encode(transdata) + "&sign="
				+ URLEncoder.encode(sign) + "&signtype=" + "RSA";

	}

	/**
	 * Splits a result of the form transdata=T&sign=S&signtype=RSA by the positions of its markers:
	 * T runs from index 10 up to &sign=, S runs up to &signtype=, and the type is the rest. T and
	 * S are URL-decoded and S is checked against chargeKeyIds[2]. The result is true only when the
	 * signature verifies and the type is exactly RSA. A result missing either marker makes
	 * substring throw.
	 */
	boolean verifyPayResult(String result)
	{
		int index_sign = result.indexOf("&sign=");
		int index_transdata = "transdata=".length();
		String transdatastr = URLDecoder.decode(result.substring(
				index_transdata, index_sign));
		int index_signtype = result.indexOf("&signtype=");
		int index_r = index_sign + "&sign=".length();
		String sign = URLDecoder
				.decode(result.substring(index_r, index_signtype));
		int index_t = index_signtype + "&signtype=".length();
		String type = result.substring(index_t);
		String coolpad_pubkey = chargeKeyIds[2];
		boolean ver = RSAHelper.verify(transdatastr, coolpad_pubkey, sign);
		boolean typesuc = type.equals("RSA");
		return typesuc && ver;
	}

	/**
	 * Asks the server to create an order for the logged-in user and returns its order_id. Before
	 * login it returns the text null, not a null reference. A null reference comes back when the
	 * server answer is empty, lacks order_id, or is not JSON.
	 */
	@Override
	public String getChargeMsg(CommonSdkChargeInfo sdkChargeInfo,
			Activity activity)
	{
		LogUtil.log(openId);
		if (TextUtils.isEmpty(openId))
		{
			String order_id = "null";
			return order_id;
		} else
		{
			sdkChargeInfo.setUid(openId);
			ServerApi api = ServerApi.getInstance(activity);
			String result = api.createOrder(sdkChargeInfo, channel);
			try
			{
				if (!TextUtils.isEmpty(result))
				{
					JSONObject obj = new JSONObject(result);
					if (obj.has("order_id"))
					{
						String order_id = obj.getString("order_id");
						return order_id;
					}
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * Reports failure code -1 through the callback saved by init.
	 */
	void notifyLoginFailed()
	{
		SdkCallbackUtil.loginFailed(activity, callBack, -1);
	}

	@Override
	public boolean logout(Activity activity)
	{
		return false;
	}

	@Override
	public void charge(Activity activity, CommonSdkChargeInfo sdkChargeInfo)
	{
		this.activity = activity;
		startPay(activity, sdkChargeInfo);
	}

	@Override
	public void submitExtendData(Activity activity,
			CommonSdkExtendData sdkExtendData)
	{
		
		// Reports only after a login has set openId, and does the work on its own thread rather
		// than the caller's.
		if(!TextUtils.isEmpty(openId)){
			Thread extendDataRunnable = new Thread(new CoolpadExtendDataReporter(this,activity,sdkExtendData));
			extendDataRunnable.start();
		}

	}

	CommonSdkCallBack callBack;

	@Override
	public void init(Activity activity, CommonSdkInitInfo sdkInitInfo,
			CommonSdkCallBack callBack)
	{
		this.activity = activity;
		this.callBack = callBack;
		boolean orientationBoolean = sdkInitInfo.isLandScape();
		if (orientationBoolean)
		{
			landScape = true;
		} else
		{
			landScape = false;
		}

		// Setup happens only on the first init; later calls go straight to the success callback.
		if (gameAssistApi == null)
		{
			String appid = PhoneInfoUtil.getAppIdSting(activity);
			DCAgent.initConfig(activity, appid, "coolpad");
			DCAgent.setReportMode(1);

			try
			{
				Coolcloud cloud = Coolcloud.createInstance(this.activity,
						PhoneInfoUtil.getAppIdSting(activity), null);
				gameAssistApi = cloud.getGameAssistApi(activity);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			gameAssistApi.addOnSwitchingAccountListen(new CoolpadSwitchAccountListener(this, activity, callBack));

			this.gameAssistApi.setIsShowAssist(true);

		}
		// Success code 0 is reported on every call, whether or not setup ran this time.
		this.callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo sdkLoginInfo)
	{
		// Starts Coolcloud auth; LoginAuthListener passes the returned auth code to fetchOpenId,
		// or reports a failed login.
		this.activity = activity;
		loginTimeMillis = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		Coolcloud cloud = Coolcloud.createInstance(this.activity,
				PhoneInfoUtil.getAppIdSting(activity), null);
		cloud.getAuthCode(this.activity, "", null, new LoginAuthListener(this));
	}

	@Override
	public void setFloatVisible(Activity activity, boolean visible)
	{
		// Shows the assist by resuming it and hides it by pausing it, with analytics following
		// along; nothing happens if init never created the assist.
		if (visible)
		{
			if (this.gameAssistApi != null)
			{
				this.gameAssistApi.onResume();
				DCAgent.onResume(activity);
			}
		} else if (this.gameAssistApi != null)
		{
			this.gameAssistApi.onPause();
			DCAgent.onPause(activity);
		}

	}

	/**
	 * Runs the token exchange on a new thread so the request stays off the calling thread; the
	 * outcome arrives through the login callbacks.
	 */
	public void fetchOpenId(String rsp)
	{
		Thread openIdRunnable = new Thread(new OpenIdFetcher(this,rsp));
			openIdRunnable.start();
	}

	@Override
	public boolean getAdultInfo(Activity activity)
	{
		this.activity = activity;
		return false;
	}

	@Override
	public boolean showPersonView(Activity activity)
	{
		this.activity = activity;
		return false;
	}

	@Override
	public void switchAccount(Activity activity,
			CommonSdkLoginInfo sdkLoginInfo)
	{
		this.activity = activity;
		loginTimeMillis = System.currentTimeMillis();
		Coolcloud cloud = Coolcloud.createInstance(activity,
				PhoneInfoUtil.getAppIdSting(activity), null);
		// SwitchLoginAuthListener handles the reply the same way a normal login is handled.
		cloud.getAuthCodeBySwitchAccount(activity, "", null,
				new SwitchLoginAuthListener(this));
	}

	@Override
	public void setDebug(boolean debug)
	{
		if (debug)
		{
			LogUtil.enabled = true;
		} else
			LogUtil.enabled = false;
	}

	@Override
	public boolean showExitView(Activity activity)
	{
		this.activity = activity;
		return false;
	}

	@Override
	public void release(Activity activity)
	{
	}


	protected void startPay(Activity activity, CommonSdkChargeInfo sdkChargeInfo)
	{
		LogUtil.log("充值开始");
		chargeKeyIds = PhoneInfoUtil.getKeyId(activity);
		String appId = PhoneInfoUtil.getAppIdSting(activity);
		// Orientation code 0 means landscape, 1 otherwise.
		CoolPadPay.init(activity, landScape ? 0 : 1, appId);

		final int amount = sdkChargeInfo.getAmount();
		// Amount is in hundredths, so 650 becomes 6.5; dividing by 100.0 keeps the fraction that
		// integer division would drop.
		double price = amount /100.0;
		String appuserid = PhoneInfoUtil.getAppIdSting(activity);
		String cpprivateinfo = sdkChargeInfo.getRoleId();
		String key = PhoneInfoUtil.getAppkey(activity);
		// A product id that is not a number throws NumberFormatException here, outside the try, so
		// the exception escapes charge.
		int waresid = Integer.valueOf(sdkChargeInfo.getProductId());
		String cporderid = sdkChargeInfo.getOrderId();
		String transdata = buildPayParams(appuserid, cpprivateinfo, "1.2.1",
				key, waresid, price, cporderid);

		try
		{
			
			// authJson is null until a login has finished; parsing then throws, and the catch
			// skips the payment.
			JSONObject jasonObject = new JSONObject(authJson);
			String access_token = jasonObject.optString("access_token");
			String appid = PhoneInfoUtil.getAppIdSting(activity);
			String openid = jasonObject.optString("openid");
			LogUtil.log(appid + "--" + openid);
			AccountBean account = CoolPadPay.buildAccount(activity,
					access_token, appid, openid);
			LogUtil.log(transdata);
			CoolPadPay.startPay(activity, transdata, account, payResultCallback);
		} catch (Exception e)
		{

			e.printStackTrace();
		}
	}
}
