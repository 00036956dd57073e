/*
 * zhangyue 渠道. showLogin opens the SDK's account login; ZhangyueAccountListener has the session
 * checked by VerifyTokenTask, whose answer reaches handler (ZhangyueLoginHandler). The static uid, set
 * once the check passes, gates orders and role reports. CommonSdkManger forwards the game's
 * onActivityResult here.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.Intent;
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

import com.zhangyue.sdk.ZhangyueSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhangyueChannel implements CommonSdkInterface {
    private final String channelName = "zhangyue";
    static CommonSdkCallBack callBack;
    /** Set by VerifyTokenTask once the server accepts the session; null until then. */
    static String uid;
    /** Set on each login; ZhangyueServerTask subtracts it from the current time. */
    static long loginTime = 0;
    Activity activity;
    String appId = "";
    Handler handler = new ZhangyueLoginHandler(this);

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        ZhangyueSdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
        this.activity = activity;
        ZhangyueChannel.callBack = callBack;
        appId = PhoneInfoUtil.getAppIdSting(activity);
        ZhangyueSdk.init(activity, appId, PhoneInfoUtil.getAppkey(activity));
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        loginTime = System.currentTimeMillis();
        showLogin(false);
    }

    /**
     * Opens the SDK's login; relogin is true when the last session was refused.
     */
    void showLogin(boolean relogin) {
        ZhangyueSdk.login(activity, relogin, new ZhangyueAccountListener(this));
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        loginTime = System.currentTimeMillis();
        showLogin(true);
    }

    @Override
    public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {
        this.activity = activity;
        LogUtil.log(uid);
        String orderId = null;
        if (TextUtils.isEmpty(uid)) {
            orderId = "null";
        } else {
            chargeInfo.setUid(uid);
            String result = ServerApi.getInstance(activity).createOrder(chargeInfo, channelName);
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
        }
        return orderId;
    }

    @Override
    public void charge(Activity activity, CommonSdkChargeInfo info) {
        this.activity = activity;
        ZhangyueSdk.pay(activity, info.getOrderId(), info.getAmount(), info.getProductName(),
                new ZhangyuePayListener(this));
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData data) {
        this.activity = activity;
        if (!TextUtils.isEmpty(uid)) {
            new Thread(new ZhangyueServerTask(this, activity, data)).start();
        }
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void release(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean getAdultInfo(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean logout(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void setFloatVisible(Activity activity, boolean visible) {
        this.activity = activity;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void setDebug(boolean debug) {
    }
}
