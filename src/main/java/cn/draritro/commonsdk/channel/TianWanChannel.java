/*
 * Adapts the TMGame SDK to the common SDK interface. init reads the app id and CP id from
 * PhoneInfoUtil and reports success or failure. login then initialises the SDK with those ids,
 * TianwanInitCallback calls sdkLogin on success, and TianwanLoginCallback stores the login name and
 * key and calls startWorker, which runs LoginRunnable on a new thread. Payments go through pay
 * with RechargeCallback. The static userId gates order requests and play-time reports, and init
 * must run before login, otherwise the ids are null.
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

import com.tmgame.TMGameSDK;
import com.tmgame.bean.GameParamInfo;
import com.tmgame.bean.PayerInfo;
import com.tmgame.utils.TMOrientation;

import org.json.JSONException;
import org.json.JSONObject;

public class TianWanChannel implements CommonSdkInterface {
    Activity activity;
    CommonSdkCallBack callBack;
    private final String channelName;

    /**
     * appId and cpId are filled by init as decimal strings and handed to GameParamInfo in login.
     */
    String appId;
    String cpId;
    /**
     * Filled by TianwanLoginCallback from the SDK's client info after a successful login.
     */
    String loginName;
    String loginKey;
    private boolean landscape;

    /**
     * Static, and it must be non-empty before getChargeMsg requests an order or submitExtendData
     * sends a report.
     */
    static String userId;
    static long loginTime = 0L;

    public TianWanChannel() {
        this.channelName = "tianwan";
    }

    /**
     * Returns the text "null" without a logged-in user and the order_id from the server's JSON
     * reply when present. It returns a real null for an empty reply, a reply without order_id or
     * invalid JSON.
     */
    @Override
    public String getChargeMsg(CommonSdkChargeInfo info,
                               Activity activity) {
        String orderId = null;
        if (TextUtils.isEmpty(userId)) {
            orderId = "null";
        } else {
            info.setUid(userId);
            // 发起请求
            String infoStr = ServerApi.getInstance(activity).createOrder(info, this.channelName);
            try {
                // has("order_id")
                if (!TextUtils.isEmpty(infoStr)) {
                    JSONObject json = new JSONObject(infoStr);
                    if (json.has("order_id")) {
                        // get("order_id")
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
    public void charge(Activity activity, CommonSdkChargeInfo
            info) {
        this.activity = activity;
        pay(activity, info);
    }

    @Override
    public void setDebug(boolean enabled) {
        if (enabled) {
            LogUtil.enabled = true;
        } else {
            LogUtil.enabled = false;
        }
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData data) {
        if (!TextUtils.isEmpty(userId)) {
            new Thread(new PlaytimeReportTask(this, activity, data)).start();
        }
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo info,
                      CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        // Only the flag is stored here; login applies the matching orientation before it
        // initialises the SDK.
        this.landscape = info.isLandScape();
        TMGameSDK.defaultSDK().setOrientation(TMOrientation.LANDSCAPE);
        appId = PhoneInfoUtil.getAppId(activity) + "";
        LogUtil.log("初始化参数" + appId);
        int payCpID = PhoneInfoUtil.getCPID(activity);
        // A CP id of 0 counts as missing, so init reports -1 and cpId stays null.
        if (payCpID == 0) {
            this.callBack.initOnFinish("初始化失败,cpid为空", -1);
        } else {
            cpId = payCpID + "";
            LogUtil.log("初始化参数cpid-" + cpId + "---appid--" + appId);
            callBack.initOnFinish("初始化成功", 0);
        }
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        return false;
    }

    void notifyLoginFailed() {
        SdkCallbackUtil.loginFailed(this.activity, this.callBack, -1);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo info) {
        this.activity = activity;
        // Reset on every login attempt, so reported play time counts from the latest login call,
        // including account switches.
        loginTime = System.currentTimeMillis();
        PhoneInfoUtil.isFirst = true;
        GameParamInfo gameParamInfo = new GameParamInfo();
        gameParamInfo.setCpId(cpId);
        gameParamInfo.setAppId(appId);
        if (landscape) {
            TMGameSDK.defaultSDK().setOrientation(TMOrientation.LANDSCAPE);
        } else {
            TMGameSDK.defaultSDK().setOrientation(TMOrientation.PORTRAIT);
        }
        // Login continues in TianwanInitCallback, which calls sdkLogin only on status 100.
        TMGameSDK.defaultSDK().initSDK(activity, false, gameParamInfo, new TianwanInitCallback(this));
    }

    @Override
    public void setFloatVisible(Activity activity, boolean visible) {

    }

    /**
     * Called by TianwanInitCallback after SDK initialisation succeeds; the result arrives in
     * TianwanLoginCallback.
     */
    final void sdkLogin(Activity activity) {
        TMGameSDK.defaultSDK().login(activity, new TianwanLoginCallback(this));
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo info) {
        this.activity = activity;
        // Switching accounts reruns the full init-and-login sequence without a separate logout.
        login(activity, info);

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
        TMGameSDK.defaultSDK().exitSDK(activity);
    }

    @Override
    public boolean logout(Activity activity) {
        return false;
    }

    protected void pay(Activity activity, CommonSdkChargeInfo mCommonSdkChargeInfo) {
        PayerInfo payInfo = new PayerInfo();
        payInfo.setServerId(Integer.valueOf(mCommonSdkChargeInfo.getServerId()));
        payInfo.setSubject(PhoneInfoUtil.getGameName(this.activity));
        payInfo.setUnit(mCommonSdkChargeInfo.getProductName());
        payInfo.setCpInfos(mCommonSdkChargeInfo.getOrderId());
        payInfo.setBody("游戏简介");
        // The amount is divided by 100 and anything not above zero is sent as 0, for example 500
        // becomes 5 and -200 becomes 0.
        if (mCommonSdkChargeInfo.getAmount() / 100 <= 0) {
            payInfo.setAmount(0);
        } else {
            payInfo.setAmount(mCommonSdkChargeInfo.getAmount() / 100);
        }
        payInfo.setTimes(10);
        RechargeCallback payListener = new RechargeCallback(this);
        TMGameSDK.defaultSDK().pay(activity, payInfo, payListener);
    }

    /**
     * Called by TianwanLoginCallback after a successful login; LoginRunnable runs on a new thread.
     */
    public void startWorker() {
        new Thread(new LoginRunnable(this)).start();
    }
}
