/*
 * Adapts the Youku game SDK to CommonSdkInterface. init stores the activity and game callback,
 * reads the Youku data and starts YKInit. login records the login start time and calls autoLogin;
 * a successful login leads through YoukuLoginCallback and YoukuLoginRunnable to verifyLogin, which
 * runs YoukuVerifyLoginTask on a new thread. The checkHandler field, a YoukuCheckHandler, parses a
 * check result, stores uid and reports the login. getChargeMsg needs that uid, and
 * submitExtendData posts role data using uid and loginTimeMillis.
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
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.youku.gamesdk.act.YKCallBack;
import com.youku.gamesdk.act.YKCallBackWithContext;
import com.youku.gamesdk.act.YKInit;
import com.youku.gamesdk.act.YKPlatform;
import com.youku.gamesdk.data.YKPayBean;

import org.json.JSONException;
import org.json.JSONObject;

public class YoukuSdkAdapter
    implements CommonSdkInterface
{

    /**
     * This is the last activity handed to any entry point. The callbacks read it to report results
     * and to show the floating view, so an entry point must have set it before they fire.
     */
    Activity activity;
    CommonSdkCallBack callBack;
    Handler checkHandler;
    YKCallBack exitCallback;
    YKCallBack loginCallback;
    /**
     * This field is static so YoukuSubmitExtendDataTask can read it without an adapter. It stays 0
     * until login first runs.
     */
    static long loginTimeMillis = 0L;
    YKCallBackWithContext switchAccountCallback;
    /**
     * This is the Youku user id. It stays null until YoukuCheckHandler accepts a check result, and
     * getChargeMsg creates no order while it is empty.
     */
    String uid;
    /**
     * These are the values returned by PhoneInfoUtil.getKeyId; init fails when none are
     * found.
     */
    private String youkuData[];

    public YoukuSdkAdapter()
    {
        uid = null;
        // The callbacks are created once and reused, so every YK call reports back to this same
        // adapter.
        loginCallback = new YoukuLoginCallback(this);
        switchAccountCallback = new YoukuSwitchAccountCallback(this);
        exitCallback = new YoukuExitCallback(this);
        checkHandler = new YoukuCheckHandler(this);
    }

    // Checks the Youku session on a background thread
    void verifyLogin(String s)
    {
        (new Thread(new YoukuVerifyLoginTask(this, s))).start();
    }

    void notifyLoginResult(int i)
    {
        // The code is passed through together with the stored activity and callBack, so init and
        // an entry point must already have set both.
        SdkCallbackUtil.loginFailed(activity, callBack, i);
    }

    @Override
    public boolean getAdultInfo(Activity activity1)
    {
        activity = activity1;
        return false;
    }

    @Override
    public void init(Activity activity1, CommonSdkInitInfo commonsdkinitinfo, CommonSdkCallBack commonsdkcallback)
    {
        activity = activity1;
        callBack = commonsdkcallback;
        youkuData = PhoneInfoUtil.getKeyId(activity);
        // The activity and callback are stored before this check, so even a failed init leaves
        // them set. Either failure below returns -1 without calling YKInit.
        if (commonsdkinitinfo == null)
        {
            commonsdkcallback.initOnFinish("\u521D\u59CB\u5316\u5931\u8D25,CommonSdkInitInfo\u4E3A\u7A7A", (byte)-1);
            return;
        }
        if (youkuData == null || youkuData.length == 0)
        {
            commonsdkcallback.initOnFinish("\u521D\u59CB\u5316\u5931\u8D25,\u53C2\u6570\u4E3A\u7A7A", (byte)-1);
            return;
        } else
        {
            (new YKInit(activity1)).init(new YoukuInitCallback(this, commonsdkcallback));
            return;
        }
    }

    @Override
    public boolean showExitView(Activity activity1)
    {
        activity = activity1;
        // This starts Youku's quit flow, whose outcome arrives at YoukuExitCallback; returning
        // true tells the caller that the channel handles exit itself.
        YKPlatform.quit(activity1, exitCallback);
        return true;
    }

    @Override
    public boolean showPersonView(Activity activity1)
    {
        activity = activity1;
        return false;
    }

    @Override
    public boolean logout(Activity activity1)
    {
        activity = activity1;
        YKPlatform.logout(activity1);
        return true;
    }

    @Override
    public void login(Activity activity1, CommonSdkLoginInfo commonsdklogininfo)
    {
        activity = activity1;
        PhoneInfoUtil.isFirst = true;
        // Resetting the time here makes later extend-data submissions count their seconds from
        // this login attempt.
        loginTimeMillis = System.currentTimeMillis();
        // The autoLogin result arrives at YoukuLoginCallback.
        YKPlatform.autoLogin(loginCallback, activity1);
    }

    @Override
    public void setDebug(boolean flag)
    {
    }

    @Override
    public void setFloatVisible(Activity activity1, boolean flag)
    {
        activity = activity1;
    }

    @Override
    public void release(Activity activity1)
    {
        activity = activity1;
    }

    @Override
    public void switchAccount(Activity activity1, CommonSdkLoginInfo commonsdklogininfo)
    {
        activity = activity1;
        // The logout comes first so that login starts a fresh login, which also restarts the
        // login timer.
        YKPlatform.logout(activity1);
        login(activity1, commonsdklogininfo);
    }

	@Override
	public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {
        String orderId = null;
        // Without a logged-in uid, no order is requested from the server.
        if (TextUtils.isEmpty(uid)) {
            return "null";
        }
        chargeInfo.setUid(uid);
        JSONObject json;
        String response = ServerApi.getInstance(activity).createOrder(chargeInfo, "yk");
        // orderId stays null when the reply is empty, cannot be parsed, or has no order_id key.
        try {
            if (!TextUtils.isEmpty(response)) {
                json = new JSONObject(response);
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
        // The first Youku value is joined to the order id as "value||orderId" in AppExt1; for
        // example, "a1" and order "o9" give "a1||o9".
        String[] strArr = PhoneInfoUtil.getKeyId(this.activity);
        LogUtil.log("pay params：金额=" + chargeInfo.getAmount() + "orderid=" + chargeInfo.getOrderId() + "ext=" + strArr[0] + "||" + chargeInfo.getOrderId());
        YKPayBean payBean = new YKPayBean();
        payBean.setAmount(chargeInfo.getAmount() + "");
        payBean.setAppOrderId(chargeInfo.getOrderId());
        payBean.setNotifyUri("http://notify.example/platform_api/yk_notify.php");
        payBean.setProductId(chargeInfo.getProductId() + "");
        payBean.setProductName(chargeInfo.getProductName() + "");
        payBean.setAppExt1(strArr[0] + "||" + chargeInfo.getOrderId());
        // The payment result is reported by YoukuPayCallback.
        YKPlatform.doPay(activity, payBean, new YoukuPayCallback(this));
	}

	@Override
	public void submitExtendData(Activity activity,
			CommonSdkExtendData commonSdkExtendData) {
        (new Thread(new YoukuSubmitExtendDataTask(this, commonSdkExtendData, activity))).start();
	}
}
