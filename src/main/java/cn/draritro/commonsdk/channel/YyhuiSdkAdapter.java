/*
 * Bridges the common SDK interface to an account library and a separate payment library under the
 * channel tag "yyhui". init reads the app id, starts the account library and opens a splash
 * screen. The splash listener finishes payment setup, so init's callback arrives only after the
 * splash ends, or at once with -1 when the app id is missing. getChargeMsg and submitExtendData act
 * only once the static uid is non-empty. charge signs a payment request with a key pair from
 * PhoneInfoUtil and starts payment with one shared result callback.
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

import com.appchina.usersdk.AccountManager;
import com.appchina.usersdk.YYHToolBar;
import com.iapppay.mpay.ifmgr.IPayResultCallback;
import com.iapppay.mpay.ifmgr.SDKApi;
import com.iapppay.mpay.tools.PayRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class YyhuiSdkAdapter implements CommonSdkInterface {

    Activity activity;
    CommonSdkCallBack callBack;

    /**
     * App id read in init and kept as a string so the splash listener can pass it to payment init.
     */
    String appId;
    static long loginTime = 0;

    /**
     * Stays 1 unless init sees a landscape setting, in which case it becomes 0; it is passed to
     * the tool bar.
     */
    private int orientation = 1;
    private final String channelName = "yyhui";
    /**
     * A single callback instance, built with the adapter and reused for every payment.
     */
    IPayResultCallback payCallback = new YyhuiPayResultListener(this);
    String appKey;
    String appSecret;

    /**
     * Static player id; order creation and role reporting both depend on it being non-empty.
     */
    static String uid;

    public YyhuiSdkAdapter() {
    }

    @Override
    public String getChargeMsg(CommonSdkChargeInfo info, Activity activity) {
        String orderId = null;
        LogUtil.log(uid);
        // With no uid, no server call is made and the text "null" is returned. A null return means
        // the reply was empty, was not JSON, or had no order_id.
        if (TextUtils.isEmpty(uid)) {
            orderId = "null";
        } else {
            info.setUid(uid);
            String result = ServerApi.getInstance(activity).createOrder(info, "yyhui");
            try {
                if (!TextUtils.isEmpty(result)) {
                    JSONObject obj = new JSONObject(result);
                    if (obj.has("order_id")) {
                        orderId = obj.getString("order_id");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return orderId;
    }

    @Override
    public void charge(Activity activity, CommonSdkChargeInfo info) {//支付

        this.activity = activity;
        doPay(activity, info);
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {//上报角色信息
        // Role data is dropped without notice if no uid has been set yet.
        if (!TextUtils.isEmpty(uid)) {
            new Thread(new StartupReportTask(this, activity, extendData)).start();
        }
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo info,
                  CommonSdkCallBack callBack) {//初始化
        this.activity = activity;
        this.callBack = callBack;
        String realAppid = PhoneInfoUtil.getRealAppid(activity);
        // A null app id means the required parameter is missing, so init fails with -1 without
        // touching either library.
        if (realAppid != null) {
            appId = PhoneInfoUtil.getRealAppid(activity) + "";
            if (info.isLandScape()) orientation = 0;
            AccountManager.initSetting(activity);
            // Success is not reported here; the splash listener reports it once the animation is
            // over, so init is not finished when this method returns.
            AccountManager.openYYHSplash(activity, 1, 1500l,
                    new YyhuiSplashListener(this));
            LogUtil.log("appid---" + appId);
        } else {
            callBack.initOnFinish("初始化失败,缺少参数",
                    -1);
        }
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo info) {//登陆
        this.activity = activity;
        loginTime = System.currentTimeMillis();
        PhoneInfoUtil.isFirst = true;
        LogUtil.log("登陆开始--");
        AccountManager.openYYHLoginActivity(activity, 1, new AppChinaLoginListener(this), true);
    }

    @Override
    public void setFloatVisible(Activity activity, boolean isShow) {//设置悬浮窗
        LogUtil.log("显示浮动图标");
        // The tool bar is shown only for a logged-in account, and passing isShow as false does
        // nothing.
        if (AccountManager.isLogin(activity)) {
            if (isShow) {
                LogUtil.log("显示浮动图标2");
                YYHToolBar show = YYHToolBar.getInstance(activity, 2, 0, orientation, false, new AccountChangeListener(this),
                        true, null, true);
                if (show != null) show.show();
            }
        }
    }


    @Override
    public void setDebug(boolean enable) {//设置debug开关
        if (enable) {
            // LogUtil.enabled is a global switch, so this affects every caller of LogUtil.
            LogUtil.enabled = true;
        } else {
            LogUtil.enabled = false;
        }
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo info) {//快速登录
        this.activity = activity;
        loginTime = System.currentTimeMillis();
        // Quick login runs the same flow as a normal login, passing null in place of the given
        // info.
        login(activity, null);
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
    }

    @Override
    public boolean logout(Activity activity) {
        return false;
    }



    protected void doPay(Activity activity, CommonSdkChargeInfo info) {
        LogUtil.log("充值开始");
        // keyId[0] is sent as the payment app id and keyId[1] signs the parameter string, so the
        // array needs at least two entries.
        String[] keyId = PhoneInfoUtil.getKeyId(activity);
        appKey = keyId[1];
        LogUtil.log("----" + keyId[0]);
        PayRequest request = new PayRequest();

        request.addParam("notifyurl", "http://netgame.example/platform_api/yyhui_notify.php");
        request.addParam("appid", keyId[0]);
        request.addParam("waresid", info.getProductId());
        // The charge info's order id is sent as the external order number, and the amount is sent
        // as price without any conversion.
        request.addParam("exorderno", info.getOrderId());
        request.addParam("price", info.getAmount());
        request.addParam("cpprivateinfo", "123456");
        // Only this signed string reaches startPay, so every parameter must be added before this
        // call.
        String paramUrl = request.genSignedUrlParamString(keyId[1]);
        LogUtil.log("notifyurl--http://netgame.example/platform_api/yyhui_notify.php  appid----" + keyId[0] + "  waresid----" + info.getProductId() +
                "  exorderno----" + info.getOrderId() + "  price----" + info.getAmount() + "  paramUrl----" + paramUrl);

        SDKApi.startPay(activity, paramUrl, payCallback);
    }


}
