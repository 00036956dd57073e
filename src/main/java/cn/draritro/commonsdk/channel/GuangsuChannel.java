/*
 * Adapts the common SDK interface to the GSPlatform SDK. init registers the app id, login and
 * account switching call GSPlatform with listener objects that write results back into this
 * channel, and charges are placed as GSPlatform orders. activity, callBack and userInfo are
 * package-visible so the listeners and GuangsuExtendDataTask can read and update them; userInfo is set
 * when login succeeds and cleared on logout. init must run first, because it stores the callBack
 * that every later result goes to.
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

import com.guangsu.platform.GSPlatform;
import com.guangsu.platform.model.GSAppInfo;
import com.guangsu.platform.model.GSOrderInfo;
import com.guangsu.platform.model.GSUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GuangsuChannel implements CommonSdkInterface {
    Activity activity;
    CommonSdkCallBack callBack;
    GSUserInfo userInfo = null;
    /**
     * Set by login and read by GuangsuExtendDataTask to report seconds since login; being static, it is
     * shared by all instances.
     */
    static long loginTime = 0L;

    @Override
    public void init(Activity act, CommonSdkInitInfo info, CommonSdkCallBack callBack) {
        this.activity = act;
        this.callBack = callBack;
        String appId = PhoneInfoUtil.getAppIdSting(this.activity);
        // Without an app id from PhoneInfoUtil the platform is never initialised and init reports
        // -1.
        if (TextUtils.isEmpty(appId)) {
            callBack.initOnFinish("缺少参数，初始化失败", -1);
            return;
        }
        GSAppInfo appInfo = new GSAppInfo();
        appInfo.setAppId(appId);
        GSPlatform.init(this.activity, appInfo);
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void setDebug(boolean isDebug) {
    }

    @Override
    public boolean showExitView(Activity act) {
        this.activity = act;
        return false;
    }

    @Override
    public void release(Activity act) {
    }

    @Override
    public void login(Activity act, CommonSdkLoginInfo info) {
        this.activity = act;
        PhoneInfoUtil.isFirst = true;
        loginTime = System.currentTimeMillis();
        // The result arrives later in GuangsuLoginListener, which stores userInfo on success.
        GSPlatform.getInstance().login(this.activity, new GuangsuLoginListener(this));
    }

    @Override
    public boolean logout(Activity act) {
        this.activity = act;
        GSPlatform.getInstance().logout(this.activity, new GuangsuLogoutListener(this));
        return true;
    }

    @Override
    public boolean showPersonView(Activity act) {
        this.activity = act;
        return false;
    }

    @Override
    public void setFloatVisible(Activity act, boolean isVisible) {
    }

    @Override
    public boolean getAdultInfo(Activity act) {
        this.activity = act;
        return false;
    }

    @Override
    public void switchAccount(Activity act, CommonSdkLoginInfo info) {
        this.activity = act;
        // Switching logs out first; RelogoutListener clears userInfo and calls login again with
        // the same info only if the logout succeeds.
        GSPlatform.getInstance().logout(this.activity, new RelogoutListener(this, info));
    }

    @Override
    public String getChargeMsg(CommonSdkChargeInfo info, Activity act) {
        // Without a logged-in user that has a uid, no order is requested.
        if (this.userInfo == null || TextUtils.isEmpty(this.userInfo.getUid()))
            return "null";
        info.setUid(this.userInfo.getUid());
        try {
            // The server reply must be JSON holding order_id; an empty reply, a missing key or
            // unparsable JSON all give null.
            String jstr = ServerApi.getInstance(act).createOrder(info, "gs");
            if (TextUtils.isEmpty(jstr))
                return null;
            JSONObject jobj = new JSONObject(jstr);
            if (jobj.has("order_id")) {
                return jobj.getString("order_id");
            }
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void charge(Activity act, CommonSdkChargeInfo info) {
        this.activity = act;
        GSOrderInfo orderInfo = new GSOrderInfo();
        // The amount is divided by 100 with integer division, so 1000 is sent as "10".
        orderInfo.setMoney(String.valueOf(info.getAmount() / 100));
        orderInfo.setOrderNo(info.getOrderId());
        // custom1 carries the caller's callback info; custom2 and custom3 get fixed strings.
        orderInfo.setCustom1(info.getCallBackInfo());
        orderInfo.setCustom2("备用字段2");
        orderInfo.setCustom3("备用字段3");
        GSPlatform.getInstance().placeOrder(act, orderInfo, new GuangsuOrderListener(this));
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData data) {
        // The request runs on its own thread instead of the caller's.
        new Thread(new GuangsuExtendDataTask(this, data, activity)).start();
    }

    /**
     * Shared failure path for the login and relogin listeners, reporting through the stored
     * activity and callBack.
     */
    void reportLoginResult(int resultCode) {
        SdkCallbackUtil.loginFailed(this.activity, this.callBack, resultCode);
    }
}
