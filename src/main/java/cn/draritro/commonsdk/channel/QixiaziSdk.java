/*
 * Adapts the Qixiazi (iapppay) SDK to the common SDK interface. init reads the app id and key from
 * PhoneInfoUtil and initialises the SDK; login opens the SDK login UI whose callback fills the
 * static userId. getChargeMsg needs that userId to create a server order, and charge signs a pay
 * request with loginKey, whose result QixiaziPayCallback verifies with the same key. Logout, exit,
 * personal view and adult info are not handled and return false.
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

import com.iapppay.mpay.ifmgr.IPayResultCallback;
import com.iapppay.mpay.ifmgr.SDKApi;
import com.iapppay.mpay.tools.PayRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class QixiaziSdk implements CommonSdkInterface
{
    private final String channelName;
    private String appId;
    CommonSdkCallBack callBack;
    Activity activity;
    IPayResultCallback payCallback;

    /**
     * App key read in init; signs outgoing pay requests and verifies the returned signature.
     */
    String loginKey;
    /**
     * Static so the login callback and worker tasks can share it; empty until login succeeds.
     */
    static String userId;
    /**
     * Set when login starts; worker tasks subtract it to compute seconds online.
     */
    static long loginTime;
    String userName;

    public QixiaziSdk() {
        this.channelName = "qixiazi";
        // One payment callback is reused for every payment.
        this.payCallback = new QixiaziPayCallback(this);
    }

    @Override
    public boolean logout(final Activity activity) {
        return false;
    }

    @Override
    public boolean getAdultInfo(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public String getChargeMsg(final CommonSdkChargeInfo commonSdkChargeInfo, final Activity activity) {
        String orderId = null;
        LogUtil.log(QixiaziSdk.userId);
        // Without a logged-in user this returns the string "null", whereas a failed order lookup
        // below returns Java null.
        if (TextUtils.isEmpty(QixiaziSdk.userId)) {
            return "null";
        }
        commonSdkChargeInfo.setUid(QixiaziSdk.userId);
        // The server replies with JSON text; only its "order_id" field is used.
        String orderAll = ServerApi.getInstance(activity).createOrder(commonSdkChargeInfo, "qixiazi");
        try {
            if (!TextUtils.isEmpty(orderAll)) {
                JSONObject jsonObject = new JSONObject(orderAll);
                if (jsonObject.has("order_id")) {
                    orderId = jsonObject.getString("order_id");
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // Stays null on an empty reply, a missing "order_id" key or a JSON parse error.
        return orderId;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        return false;
    }

    void onLoginFailed() {
        SdkCallbackUtil.loginFailed(this.activity, this.callBack, -1);
    }



    @Override
    public void charge(final Activity activity, final CommonSdkChargeInfo commonSdkChargeInfo) {
        this.activity = activity;
        this.startPayment(activity, commonSdkChargeInfo);
    }


    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData commonSdkExtendData) {
        // Submits only after login has set userId; before that the call does nothing.
        if (!TextUtils.isEmpty(QixiaziSdk.userId)) {
            new Thread(new QixiaziInitTask(this, activity, commonSdkExtendData)).start();
        }
    }

    @Override
    public void setDebug(boolean b) {
        if (b) {
            LogUtil.enabled = true;
        }
        else {
            LogUtil.enabled = false;
        }
    }

    @Override
    public void init(final Activity activity, final CommonSdkInitInfo commonSdkInitInfo, final CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;

        // Initialisation succeeds (code 0) only when an app id can be read; otherwise code -1 is
        // reported.
        if (PhoneInfoUtil.getRealAppid(activity) != null) {
            this.appId = PhoneInfoUtil.getRealAppid(activity) + "";
            this.loginKey = PhoneInfoUtil.getAppkey(this.activity);
            this.callBack.initOnFinish("初始化成功", 0);
        }
        else {
            this.callBack.initOnFinish("初始化失败,获取参数失败", -1);
        }
        LogUtil.log("登录 appid--" + this.appId + "  loginkey--" + this.loginKey);
        LogUtil.log(PhoneInfoUtil.getRealAppid(activity));
        // Runs in both branches, after the result has already been reported.
        SDKApi.init(activity, 0, this.appId);
    }



    @Override
    public void login(final Activity activity, final CommonSdkLoginInfo commonSdkLoginInfo) {
        this.activity = activity;
        loginTime = System.currentTimeMillis();
        // Reset on each login, as the worker tasks also do after submitting data.
        PhoneInfoUtil.isFirst = true;
        LogUtil.log("登陆开始--");
        SDKApi.loginUI(activity, new QixiaziLoginCallback(this, activity), false);

    }



    @Override
    public void setFloatVisible(final Activity activity, final boolean b) {
    }

    @Override
    public void switchAccount(final Activity activity, final CommonSdkLoginInfo commonSdkLoginInfo) {
        this.activity = activity;
        loginTime = System.currentTimeMillis();
        // The login info is not read by login, so passing null is accepted.
        this.login(activity, null);
    }

    @Override
    public void release(final Activity activity) {
    }



    protected void startPayment(final Activity activity, final CommonSdkChargeInfo commonSdkChargeInfo) {
        LogUtil.log("充值开始");
        LogUtil.log("登录 appid--" + this.appId + "  loginkey--" + this.loginKey);
        // The SDK is initialised again before every payment.
        SDKApi.init(activity, 0, this.appId);
        final PayRequest payRequest = new PayRequest();
        payRequest.addParam("notifyurl", "http://notify.example/platform_api/?channel=qixiazi&ac=notify");
        payRequest.addParam("appid", this.appId);
        payRequest.addParam("waresid", commonSdkChargeInfo.getProductId());
        // The game's order id and amount go into the request as exorderno and price.
        payRequest.addParam("exorderno", commonSdkChargeInfo.getOrderId());
        payRequest.addParam("price", commonSdkChargeInfo.getAmount());
        payRequest.addParam("cpprivateinfo", "123456");
        // Parameters are signed with loginKey; the result arrives in QixiaziPayCallback.
        SDKApi.startPay(activity, payRequest.genSignedOrdingParams(this.loginKey), this.payCallback);
    }
}
