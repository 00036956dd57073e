/*
 * Connects the common SDK interface to the 4399 OperateCenter. init builds an OperateCenterConfig
 * from the app id and the init info, then calls init. operateCenter is assigned only in init, so
 * charge, login, switchAccount and getChargeMsg need init to have run first. Results come back
 * through listener objects that receive this adapter. Orders and extend data go to ServerApi with
 * the channel tag "4399".
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.CommonSdkInterface;
import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class Operate4399Adapter implements CommonSdkInterface {

    Activity activity;
    /**
     * Never assigned in this class; getChargeMsg returns "null" while it is empty.
     */
    String uid = null;
    OperateCenter operateCenter;
    CommonSdkCallBack callBack;
    /**
     * Milliseconds at the last login call; switchAccount does not update it.
     */
    static long loginTime = 0;


    @Override
    public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {

        String order = null;
        // Both the OperateCenter login state and a non-empty uid are needed; if either check
        // fails, the result is the text "null".
        if (!operateCenter.isLogin()) {
            order = "null";
        } else {
            if (TextUtils.isEmpty(uid)) {
                order = "null";
            } else {
                chargeInfo.setUid(uid);
                // The reply is read as JSON that may carry order_id; a parse error or a missing
                // key leaves order null.
                String r = ServerApi.getInstance(activity).createOrder(chargeInfo, "4399");
                try {
                    if (!TextUtils.isEmpty(r)) {
                        JSONObject jsonObject = new JSONObject(r);
                        if (jsonObject.has("order_id")) {
                            order = jsonObject.getString("order_id");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return order;
    }

    @Override
    public void charge(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity = activity;
        // Not being logged in ends the charge with -1 before any amount check.
        if (!operateCenter.isLogin()) {
            callBack.chargeOnFinish("请先登录", -1);
            return;
        }
        // Amounts are in cents and must be at least 100: 250 is charged as 2 yuan, while 99 fails
        // with -1 and OperateCenter is not called.
        if (chargeInfo.getAmount() >= 100) {
            int amount = chargeInfo.getAmount() / 100;
            operateCenter.recharge(activity, chargeInfo.getAmount() / 100, chargeInfo.getOrderId(), chargeInfo.getProductName(), new OperateRechargeListener(this));
        } else {
            callBack.chargeOnFinish("充值金额要大于等于1元", -1);
        }
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        // Always starts the upload thread, logged in or not; ServerSetRunnable receives this
        // adapter, the extend data and the activity.
        Thread thread = new Thread(new ServerSetRunnable(this, extendData, activity));
        thread.start();
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo commdSdkInitInfo, CommonSdkCallBack callback) {
        this.activity = activity;
        this.callBack = callback;
        // The app id as text, later passed to setGameKey.
        String gameId = String.valueOf(PhoneInfoUtil.getAppId(activity));
        if (TextUtils.isEmpty(gameId)) {
            callback.initOnFinish("初始化失败,CommonSdkInitInfo为空", -1);
        } else {
            boolean islandscape = commdSdkInitInfo.isLandScape();
            boolean isDebug = commdSdkInitInfo.isDebug();
            // Always false here, so the config always disables excess support.
            boolean supportExcess = false;
            operateCenter = OperateCenter.getInstance();
            // Landscape from the init info selects SCREEN_ORIENTATION_LANDSCAPE, and anything else
            // selects portrait; logo style and popup position are fixed.
            OperateCenterConfig config = new OperateCenterConfig.Builder(activity)
                    .setDebugEnabled(isDebug)
                    .setOrientation(islandscape ?
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).setPopLogoStyle(OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_ONE)
                    .setPopWinPosition(OperateCenterConfig.PopWinPosition.POS_LEFT)
                    .setSupportExcess(supportExcess)
                    .setGameKey(gameId)
                    .build();
            // The config is set before init, so init runs with these settings.
            operateCenter.setConfig(config);
            operateCenter.init(activity, new OperateInitListener(this, callback));
        }

    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo commSdkLoginInfo) {
        this.activity = activity;
        PhoneInfoUtil.isFirst = true;
        loginTime = System.currentTimeMillis();
        // loginTime is recorded before the login UI opens, so elapsed time includes the login
        // itself.
        operateCenter.login(activity, new OperateLoginListener(this));
    }

    @Override
    public void setFloatVisible(Activity activity, boolean isShow) {
        // Only stores the activity; float visibility is not changed.
        this.activity = activity;

    }

    @Override
    public void setDebug(boolean debuggage) {
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // Hands the quit decision to OperateCenter through QuitGameListener and returns true
        // whether or not init has run.
        if (operateCenter != null)
            operateCenter.shouldQuitGame(activity, new QuitGameListener(this));
        return true;
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo commSdkLoginInfo) {
        this.activity = activity;
        // Uses LoginFinishedListener rather than OperateLoginListener, and leaves loginTime
        // unchanged.
        operateCenter.switchAccount(activity, new LoginFinishedListener(this));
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
        this.activity = activity;
        // The null check keeps this from failing when init never ran.
        if (operateCenter != null)
            operateCenter.destroy();
    }

    @Override
    public boolean logout(Activity activity) {
        this.activity = activity;
        // Logs out of OperateCenter when it exists, and always returns true.
        if (operateCenter != null)
            operateCenter.logout();
        return true;
    }
}
