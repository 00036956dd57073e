/*
 * Adapts the common SDK interface to the Umi payment SDK. The constructor builds one pay listener
 * and one account listener, and init hands both to the SDK. Those listeners write back into the
 * package-private fields here: userInfo holds the logged-in user and is cleared on logout, while
 * callBack and activity are read whenever a result is reported. Most entry points first save the
 * Activity they were given, so later callbacks use the newest one. Order creation, paying, the
 * float window and role submission all depend on userInfo being set.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import cn.draritro.commonsdk.PermissionHelper;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.CommonSdkInterface;
import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import net.umipay.android.GameParamInfo;
import net.umipay.android.GameUserInfo;
import net.umipay.android.UmiPaySDKManager;
import net.umipay.android.UmiPaymentInfo;
import net.umipay.android.interfaces.AccountCallbackListener;
import net.umipay.android.interfaces.PayCallbackListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UmiChannel implements CommonSdkInterface {

    /**
     * Set only by UmiAccountCallback after a successful login and reset to null on logout; null
     * means no user is logged in.
     */
    GameUserInfo userInfo = null;
    CommonSdkCallBack callBack;
    Activity activity;
    WindowManager windowManager = null;
    /**
     * Static so UmiRoleInfoTask can read it; it holds the time of the latest login request in
     * epoch milliseconds and stays 0 until login is called.
     */
    static long lastLoginTime = 0;

    private PayCallbackListener payListener = null;
    private AccountCallbackListener accountListener = null;

    public UmiChannel() {
        payListener = new UmiPayCallback(this);
        accountListener = new UmiAccountCallback(this);
    }

    @Override
    public String getChargeMsg(CommonSdkChargeInfo payInfo, Activity activity) {
        String order = null;

        // With no user logged in, the literal text "null" is returned instead of a null reference.
        // A null result means the server gave no data, no order_id, or JSON that could not be
        // parsed.
        if (userInfo == null) {
            order = "null";
        } else {

            // The uid must be written into payInfo before createOrder, because the server request
            // is built from payInfo.
            payInfo.setUid(userInfo.getUid() + "");
            String data = ServerApi.getInstance(activity).createOrder(payInfo, "umi");

            try {
                if (!TextUtils.isEmpty(data)) {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("order_id")) {
                        order = jsonObject.getString("order_id");
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return order;
    }

    void notifyLoginFailed() {
        SdkCallbackUtil.loginFailed(activity, callBack, -1);
    }

    @Override
    public void charge(Activity activity, CommonSdkChargeInfo payInfo) {

        this.activity = activity;

        UmiPaymentInfo umiPaymentInfo = new UmiPaymentInfo();

        // An amount of 0 selects service type 0, which sends the rate rather than a price. A
        // positive amount selects type 1 with a fixed price. A negative amount matches neither
        // branch, so only the shared fields below are set.
        if (payInfo.getAmount() == 0) {

            umiPaymentInfo.setServiceType(0);
            umiPaymentInfo.setAmount(payInfo.getRate());// 元宝兑换比例
            umiPaymentInfo.setSinglePayMode(true);
            umiPaymentInfo.setMinFee(1);

        } else if (payInfo.getAmount() > 0) {

            umiPaymentInfo.setServiceType(1);
            // Divides by 100, so an amount of 600 gives a payMoney of 6.
            umiPaymentInfo.setPayMoney(payInfo.getAmount() / 100);// 所需支付得RMB

        }

        umiPaymentInfo.setDesc(payInfo.getProductName());// 商品描述
        umiPaymentInfo.setTradeno(payInfo.getOrderId());// 订单号
        umiPaymentInfo.setRoleGrade(payInfo.getRoleLevel());// 角色等级
        umiPaymentInfo.setRoleId(payInfo.getRoleId());// 角色Id
        umiPaymentInfo.setRoleName(payInfo.getRoleName());// 角色名
        umiPaymentInfo.setServerId(payInfo.getServerId());// 区Id
        umiPaymentInfo.setCustomInfo(payInfo.getCallBackInfo());// 给SDK那边传递的extra

        UmiPaySDKManager.showPayView(activity, umiPaymentInfo);
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        // Runs on a new thread because UmiRoleInfoTask calls the server through ServerApi.
        new Thread(new UmiRoleInfoTask(this, extendData, activity)).start();
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {

        this.activity = activity;
        this.callBack = callBack;

        // Index 0 is used as the app id and index 1 as the app secret. A null result ends init
        // with code -1 and never starts the SDK.
        String[] keys = PhoneInfoUtil.getKeyId(activity);

        if (keys == null) {
            callBack.initOnFinish("缺少参数，初始化失败", -1);
        } else {
            GameParamInfo gameParamInfo = new GameParamInfo();
            gameParamInfo.setAppId(keys[0]);
            gameParamInfo.setAppSecret(keys[1]);
            gameParamInfo.setTestMode(false);
            // 初始化SDK
            UmiPaySDKManager.initSDK(activity, gameParamInfo, new UmiInitCallback(this, callBack),
                    accountListener, payListener);
        }

    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {

        this.activity = activity;
        // login and UmiRoleInfoTask both set this shared flag.
        PhoneInfoUtil.isFirst = true;
        // Recorded so UmiRoleInfoTask can report how long ago the player logged in.
        lastLoginTime = System.currentTimeMillis();
        UmiPaySDKManager.showLoginView(activity);

    }

    @Override
    public void setFloatVisible(Activity availableActivity, boolean visible) {
        this.activity = availableActivity;
        // Showing the float window needs a logged-in user; otherwise a "please log in first" toast
        // appears. Hiding it needs no check.
        if (visible) {
            if (userInfo == null) {
                Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
            } else {
                PermissionHelper.showFloatWindow(activity, new int[]{0, 0}, 2);
            }

        } else {
            PermissionHelper.hideFloatWindow(activity);
        }
    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // Returns false without showing any view.
        return false;
    }

    @Override
    public void release(Activity availableActivity) {

    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        UmiPaySDKManager.showChangeAccountView(activity, "changeAccount");
    }

    @Override
    public boolean getAdultInfo(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        UmiPaySDKManager.showAccountManageView(activity);
        // Always true, because the Umi account view is opened.
        return true;
    }

    @Override
    public boolean logout(Activity activity) {
        this.activity = activity;
        // Returns true right away. The actual result arrives later through
        // UmiAccountCallback.onLogout.
        UmiPaySDKManager.logoutAccount(activity, "logout");
        return true;
    }
}
