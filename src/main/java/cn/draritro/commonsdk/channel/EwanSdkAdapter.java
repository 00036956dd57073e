/*
 * ewan 渠道 (SuperPlatform). The listeners report through callBack; EwanLoginListener writes the
 * static openId, which gates orders and role reports. The static hooks forward the game's
 * lifecycle and role data, which CommonSdkManger and PlatformSdkImpl call for channel 82.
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

import cn.ewan.supersdk.open.SuperPlatform;

import org.json.JSONException;
import org.json.JSONObject;

public class EwanSdkAdapter implements CommonSdkInterface {
    private final String channelName = "ewan";
    static Activity activity;
    CommonSdkCallBack callBack;
    /** Set by EwanLoginListener; empty until a login and after a switch notice. */
    static String openId;
    String username;
    /** Set on each login; the role report sends the seconds since then. */
    static long loginTime = 0;

    public static void onNewIntent(Intent intent) {
        SuperPlatform.getInstance().onNewIntent(intent);
    }

    public static void onStart(Activity activity) {
        SuperPlatform.getInstance().onStart(activity);
    }

    public static void onRestart(Activity activity) {
        SuperPlatform.getInstance().onRestart(activity);
    }

    public static void onResume(Activity activity) {
        SuperPlatform.getInstance().onResume(activity);
    }

    public static void onPause(Activity activity) {
        SuperPlatform.getInstance().onPause(activity);
    }

    public static void onStop(Activity activity) {
        SuperPlatform.getInstance().onStop(activity);
    }

    public static void submitRoleData(Activity activity, CommonSdkExtendData data) {
        SuperPlatform.getInstance().submitRoleData(activity, data.getServceId(), data.getRoleId(),
                data.getRoleName(), data.getRoleLevel());
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
        EwanSdkAdapter.activity = activity;
        this.callBack = callBack;
        SuperPlatform.getInstance().init(activity, PhoneInfoUtil.getAppIdSting(activity),
                PhoneInfoUtil.getAppkey(activity), new EwanInitListener(this));
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        EwanSdkAdapter.activity = activity;
        loginTime = System.currentTimeMillis();
        SuperPlatform.getInstance().login(activity, new EwanLoginListener(this));
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        login(activity, loginInfo);
    }

    @Override
    public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {
        EwanSdkAdapter.activity = activity;
        LogUtil.log(openId);
        String orderId = null;
        if (TextUtils.isEmpty(openId)) {
            orderId = "null";
        } else {
            chargeInfo.setUid(openId);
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
        EwanSdkAdapter.activity = activity;
        SuperPlatform.getInstance().pay(activity, info.getAmount(), info.getProductName(), info.getOrderId(),
                info.getCallBackInfo(), new EwanPayListener(this));
    }

    @Override
    public void submitExtendData(final Activity activity, final CommonSdkExtendData data) {
        EwanSdkAdapter.activity = activity;
        if (!TextUtils.isEmpty(openId)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    long time = (System.currentTimeMillis() - loginTime) / 1000;
                    ServerApi.getInstance(activity).submitExtendData(openId, data, time + "", channelName);
                    PhoneInfoUtil.isFirst = true;
                }
            }).start();
        }
    }

    @Override
    public boolean showExitView(Activity activity) {
        EwanSdkAdapter.activity = activity;
        // Starts the SDK's exit prompt; EwanLogoutListener reports the choice.
        SuperPlatform.getInstance().logout(activity, new EwanLogoutListener(this));
        return true;
    }

    @Override
    public void release(Activity activity) {
        EwanSdkAdapter.activity = activity;
    }

    @Override
    public boolean getAdultInfo(Activity activity) {
        EwanSdkAdapter.activity = activity;
        return false;
    }

    @Override
    public boolean logout(Activity activity) {
        EwanSdkAdapter.activity = activity;
        return false;
    }

    @Override
    public void setFloatVisible(Activity activity, boolean visible) {
        EwanSdkAdapter.activity = activity;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        EwanSdkAdapter.activity = activity;
        return false;
    }

    @Override
    public void setDebug(boolean debug) {
    }
}
