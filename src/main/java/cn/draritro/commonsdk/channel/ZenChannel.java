/*
 * Adapts the Zengame platform to CommonSdkInterface (channel "zen"). init stores the activity and
 * callback that ZenInitCallback, ZenLoginCallback, SessionCallback and ZenRechargeCallback report
 * through, so it must run first. A login reply carries the session token that stands for the
 * player: orders and role reports (ReportDataTask) are sent under it. The static hooks forward the
 * game activity's lifecycle, which CommonSdkManger passes on without an activity.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.Intent;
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

import com.zengame.platform.ZenGamePlatform;

import org.json.JSONException;
import org.json.JSONObject;

public class ZenChannel implements CommonSdkInterface {

    /**
     * 当前登录的会话，为空表示未登录
     */
    static String sessionToken = "";
    static long lastLoginTime = 0L;
    static Activity activity;
    CommonSdkCallBack callback;

    @Override
    public void init(Activity act, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
        activity = act;
        this.callback = callBack;
        ZenGamePlatform.getInstance().init(act, PhoneInfoUtil.getAppIdSting(act), new ZenInitCallback(this));
    }

    @Override
    public void login(Activity act, CommonSdkLoginInfo info) {
        activity = act;
        lastLoginTime = System.currentTimeMillis();
        PhoneInfoUtil.isFirst = true;
        ZenGamePlatform.getInstance().login(act, new ZenLoginCallback(this));
    }

    @Override
    public void switchAccount(Activity act, CommonSdkLoginInfo info) {
        activity = act;
        lastLoginTime = System.currentTimeMillis();
        ZenGamePlatform.getInstance().switchAccount(act, new SessionCallback(this));
    }

    /**
     * 登录应答：{"sessionToken": ..., "userName": ...}
     */
    void handleLoginResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            sessionToken = json.getString("sessionToken");
            SdkCallbackUtil.loginSuccess(activity, sessionToken, json.optString("userName"), "zen", callback);
        } catch (JSONException e) {
            e.printStackTrace();
            handleLoginError();
        }
    }

    void handleLoginError() {
        SdkCallbackUtil.loginFailed(activity, callback, -1);
    }

    @Override
    public String getChargeMsg(CommonSdkChargeInfo info, Activity act) {
        if (TextUtils.isEmpty(sessionToken)) {
            return "null";
        }
        info.setUid(sessionToken);
        String orderId = null;
        String result = ServerApi.getInstance(act).createOrder(info, "zen");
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
        return orderId;
    }

    @Override
    public void charge(Activity act, CommonSdkChargeInfo info) {
        activity = act;
        ZenGamePlatform.getInstance().pay(act, info.getOrderId(), info.getAmount(), info.getProductName(),
                new ZenRechargeCallback(this));
    }

    @Override
    public void submitExtendData(Activity act, CommonSdkExtendData data) {
        if (!TextUtils.isEmpty(sessionToken)) {
            new Thread(new ReportDataTask(this, act, data)).start();
        }
    }

    @Override
    public void release(Activity act) {
    }

    @Override
    public boolean showExitView(Activity act) {
        return false;
    }

    @Override
    public boolean getAdultInfo(Activity act) {
        return false;
    }

    @Override
    public boolean logout(Activity act) {
        return false;
    }

    @Override
    public void setFloatVisible(Activity act, boolean visible) {
    }

    @Override
    public boolean showPersonView(Activity act) {
        return false;
    }

    @Override
    public void setDebug(boolean debug) {
        LogUtil.enabled = debug;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activity != null) {
            ZenGamePlatform.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public static void onStop() {
        if (activity != null) {
            ZenGamePlatform.getInstance().onStop(activity);
        }
    }

    public static void onWindowFocusChange() {
        if (activity != null) {
            ZenGamePlatform.getInstance().onWindowFocusChanged(activity);
        }
    }
}
