/*
 * Binds the common SDK interface to the channel SDK's static entry point. init registers the
 * account and payment listeners, and login, switchAccount and charge then start SDK flows whose
 * results arrive in those listeners. The logged-in user sits in the static userInfo, which the
 * account listener sets and switchAccount clears. The listeners report through the activity and
 * callback last stored here, so init must run before any result comes back.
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
import cn.draritro.commonsdk.entry.JoloUserInfo;
import cn.draritro.commonsdk.entry.Order;
import cn.draritro.commonsdk.util.AmountUtil;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;
import cn.draritro.commonsdk.util.SignUtil;

import com.jolo.account.Jolo;
import com.jolo.jolopay.JoloPay;
import com.jolo.sdk.JoloSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class JoloSdkAdapter implements CommonSdkInterface {

     Activity activity;
     private JoloPay.onPayResult payListener;
     CommonSdkCallBack callBack;
    private Jolo.onAccountResult accountListener;
    /**
     * Shared static: null until a successful login result and again after switchAccount;
     * getChargeMsg and submitExtendData check it, and charge reads its session and id.
     */
    public static JoloUserInfo userInfo = null;
    /**
     * Set when login starts; LoginTimeReporter subtracts it from the current time to get the
     * session length.
     */
    static  long loginTime = 0;
    int state = 0;

    public JoloSdkAdapter() {


        // Both listeners are built here but only handed to the SDK in init.
        accountListener = new JoloAccountListener(this);
        payListener = new JoloPayListener(this);


    }

    @Override
    public void setFloatVisible(Activity activity, boolean visible) {

    }

    @Override
    public boolean  showExitView(Activity activity) {

        this.activity=activity;


        return false;
    }

    @Override
    public void setDebug(boolean isdebug) {

    }

    @Override
    public boolean logout(Activity activity) {
        return false;
    }

    @Override
    public void switchAccount(final Activity activity,  final CommonSdkLoginInfo loginInfo) {
        this.activity=activity;
        // Cleared before logging off, so getChargeMsg returns "null" and submitExtendData does
        // nothing until the next successful login result sets it again.
        userInfo=null;
        JoloSDK.logoff(this.activity);
        JoloSDK.login(this.activity);
    }

    @Override
    public boolean getAdultInfo(Activity activity) {
        return false;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void release(Activity activity) {
        JoloSDK.releaseJoloSDK();
    }

    @Override
    public String getChargeMsg(CommonSdkChargeInfo mInfo,Activity activity) {
        // Returns the server's order_id, the literal string "null" when no user is logged in, and
        // a real null when the response is empty, lacks order_id, or is not valid JSON.
        String msg = null;
            if (userInfo!=null && !TextUtils.isEmpty(userInfo.getUserId())){
                // The charge info is changed in place: its uid becomes the logged-in user's id
                // before it is sent.
                mInfo.setUid(userInfo.getUserId());
             String response = ServerApi.getInstance(activity)
                        .createOrder(mInfo,
                                "jolo");

                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject result = new JSONObject(response);
                        if (result.has("order_id")) {
                            msg = result.getString("order_id");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        } else {
            msg = "null";

        }

        return msg;
    }
    @Override
    public void charge(Activity activity, CommonSdkChargeInfo chargeInfo){
        this.activity=activity;
        int money = chargeInfo.getAmount();
        // Example: amount 600 and rate 10 give 600/100 = 6.0, times 10 = 60, so des becomes "60"
        // followed by the product name; the cast drops any fraction.
        int feeSms = (int)AmountUtil.multiply(AmountUtil.divide(money, (double) 100) , chargeInfo.getRate());
        String des=feeSms+""+chargeInfo.getProductName()  ;

        Order order = new Order();
        order.setGameCode(PhoneInfoUtil.getAppIdSting(activity));
        order.setGameName(PhoneInfoUtil.getGameName(activity));
        order.setGameOrderid(chargeInfo.getOrderId());
        String notifyString = "http://netgame.payments.example/platform_api/?channel=jolo&ac=notify";
        order.setNotifyUrl(notifyString);
        String amoutInt = chargeInfo.getAmount() + "";
        order.setAmount(amoutInt);
        // The caller's description wins; the computed des is only a fallback.
        if (TextUtils.isEmpty(chargeInfo.getDes())){
            order.setProductDes(des);
        }else{
            order.setProductDes(chargeInfo.getDes());
        }
        order.setProductName(chargeInfo.getProductName());
        // product id is "No" followed by the amount as a float, e.g. "No600.0"
        order.setProductID("No" + Float.valueOf(chargeInfo.getAmount() + ""));
        order.setSession(userInfo.getSession());
        order.setUsercode(userInfo.getUserId());

        String orderString = order.toJsonOrder();
        LogUtil.log("order..****" + orderString);

        String appkey=PhoneInfoUtil.getAppkey(activity);
        // The JSON order string is signed with the app key, and that same string goes to startPay
        // together with the signature.
        String sign = SignUtil.sign(orderString, appkey);

        JoloSDK.startPay(activity, orderString, sign);

    }

    @Override
    public void init(final Activity activity,  CommonSdkInitInfo initInfo,  CommonSdkCallBack sdkCallBack) {
        this.activity=activity;
        callBack=sdkCallBack;
        // Without an app id the SDK is not initialised and the listeners are never registered.
        if (TextUtils.isEmpty(PhoneInfoUtil.getAppIdSting(activity))) {
            callBack.initOnFinish("初始化失败", -1);
        }else{
            JoloSDK.initJoloSDK(this.activity, PhoneInfoUtil.getAppIdSting(activity));
            JoloSDK.initCallBack(accountListener, payListener);
            // Success is reported right after registering, without waiting for any SDK
            // confirmation.
            callBack.initOnFinish("初始化成功", 0);
        }
    }
    @Override
    public void login(final Activity activity,  CommonSdkLoginInfo loginInfo) {
        this.activity=activity;

        PhoneInfoUtil.isFirst=true;
        loginTime=System.currentTimeMillis();
        JoloSDK.login(activity);

    }

    @Override
    public void submitExtendData( final Activity activity,  CommonSdkExtendData extendData) {

        // Extend data is reported only for a logged-in user, on a new thread per call.
        if (userInfo!=null &&!TextUtils.isEmpty(userInfo.getUserId())){

            new Thread(new LoginTimeReporter(this,activity,extendData)).start();
        }




    }

    /**
     * Called by JoloAccountListener on any unsuccessful result; uses the activity and callback
     * stored by the latest calls.
     */
    void notifyLoginFailed() {
        SdkCallbackUtil.loginFailed(activity, callBack, -1);

    }
}
