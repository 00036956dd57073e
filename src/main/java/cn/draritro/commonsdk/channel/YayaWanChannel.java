/*
 * Adapts the common SDK interface to the static YayaWan API. Login, payment, the account page and
 * the float window call YayaWan directly, and YayaWanLoginCallback and YayaWanPayCallback report
 * results through the stored callback. uid is filled in only by YayaWanLoginCallback.onSuccess and
 * is read by getChargeMsg and YayaWanReportTask. Before a successful login, getChargeMsg returns
 * "null" and the report task sends nothing. init must run first because it stores callback.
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
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.yayawan.sdk.domain.Order;
import com.yayawan.sdk.main.YayaWan;

import org.json.JSONException;
import org.json.JSONObject;

public class YayaWanChannel implements CommonSdkInterface {
    String uid;
    CommonSdkCallBack callback;
    Activity activity;
    /**
     * Static timestamp of the last login, shared across instances and read by YayaWanReportTask.
     */
    static long loginTime;
    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo,
                      CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callback = callBack;
        // Success is reported unconditionally; initInfo is not read.
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        PhoneInfoUtil.isFirst = true;
        loginTime = System.currentTimeMillis();
        YayaWan.login(activity, new YayaWanLoginCallback(this,activity));
    }

    @Override
    public void charge(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity = activity;
        Order order = new Order();
        // The amount is passed through without rescaling, and the long cast drops any fractional
        // part.
        order.money = (long) chargeInfo.getAmount();
        order.goods = chargeInfo.getProductName();
        // The caller's callback info travels to YayaWan in the order's ext field.
        order.ext = chargeInfo.getCallBackInfo();
        order.orderId = chargeInfo.getOrderId();
        YayaWan.payment(activity, order, new YayaWanPayCallback(this));
    }

    @Override
    public void release(Activity activity) {

    }

    @Override
    public void setFloatVisible(Activity activity, boolean isVisible) {
        // Showing the float calls YayaWan.init and hiding it calls YayaWan.stop, so YayaWan's own
        // start and stop follow float visibility rather than init and release.
        if (isVisible) {
            YayaWan.init(activity);
        } else {
            YayaWan.stop(activity);
        }
    }

    @Override
    public boolean logout(Activity activity) {
        return false;
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        // Re-running login resets loginTime and isFirst and opens the login flow again.
        login(activity, loginInfo);
    }

    @Override
    public void submitExtendData(Activity activity,
                                  CommonSdkExtendData extendData) {
        new Thread(new YayaWanReportTask(this,extendData,activity)).start();
    }

    @Override
    public boolean getAdultInfo(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        // Unlike the other hooks here, this one opens YayaWan's account manager and returns true.
        YayaWan.accountManager(activity);
        return true;
    }

    @Override
    public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {
        // Returns the string "null" without a uid. It returns Java null when the reply is empty,
        // has no order_id or fails to parse, and the order_id otherwise.
        String msg = null;
        if (TextUtils.isEmpty(uid)) {
            msg = "null";
        } else {
            chargeInfo.setUid(uid);
            String result = ServerApi.getInstance(activity).createOrder(chargeInfo,
                    "yayawan");
            try {
                if (!TextUtils.isEmpty(result)) {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("order_id")) {
                        msg = jsonObject.getString("order_id");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return msg;
    }

    /**
     * YayaWanLoginCallback reports cancel as code 2 and errors as -1 through here.
     */
    void notifyResult(int result) {
        SdkCallbackUtil.loginFailed(activity, callback, result);
    }
}
