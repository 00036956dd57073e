/*
 * Implements the common SDK interface on SGGameProxy. init builds an SGGameConfig from the app id
 * and key read through PhoneInfoUtil, stores the CommonSdkCallBack and registers UserListener.
 * login, charge, logout and exit are then forwarded to the proxy, and their results return through
 * small callback classes that hold this adapter and report into callBack. Each overridden method
 * except setDebug stores its activity in the static currentActivity, which the static helpers and
 * the callbacks read. The static userId and startTime are shared with LoginResultHandler and
 * SubmitExtendDataTask.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.CommonSdkInterface;
import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.sandglass.game.SGGameProxy;
import com.sandglass.game.interf.SGUserListenerInf;
import com.sandglass.game.model.SGGameConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LinyouSdkAdapter implements CommonSdkInterface {

    /**
     * Tag sent with each order request from getChargeMsg.
     */
    private final String channelName = "linyou";
    /**
     * Set in init and read through the sdk field of the pay, init, login and user-listener
     * callbacks; it is null until init runs.
     */
    CommonSdkCallBack callBack;
    /**
     * Holds the last activity stored by an entry point; hasExitView and checkUpdate pass it to the
     * proxy instead of their context argument, and initServer uses it too.
     */
    static Activity currentActivity;
    /**
     * Read by getChargeMsg, submitExtendData, SubmitExtendDataTask and LoginResultHandler. While
     * it is null or empty, no order is created and no extend data is sent.
     */
    static String userId;
    /**
     * Filled in init and set as the config's product id; appKey below becomes the config's sign
     * key.
     */
    private String appId="";
    String appKey="";

    /**
     * Built with the looper of the thread that creates the adapter, so that thread needs a Looper,
     * and LoginResultHandler runs on it.
     */
    Handler loginHandler = new LoginResultHandler(this);
    String serverUrl = "";
    Dialog dialog;
    /**
     * Set by login; SubmitExtendDataTask subtracts this from the current time.
     */
    static long startTime = 0;

    public LinyouSdkAdapter() {
    }

    private final SGUserListenerInf userListener = new UserListener(this);

    public static boolean hasExitView(Context context) {
        return SGGameProxy.instance().has3rdExitView(currentActivity);
    }

    public static void checkUpdate(Context activity, boolean is, Handler handler) {
        System.out.println("更新麟游");
        SGGameProxy.instance().checkVersionUpdate(currentActivity, new UpdateCallBack(handler));
    }

    public void initServer() {
        // Uses the fixed server id "s1"; the callback's onComplete is empty, so nothing reaches
        // callBack.
        SGGameProxy.instance().initServer(currentActivity, "s1", new ServerInitCallBack(this));
    }

    public static void createRole(Activity activity, CommonSdkExtendData extendData) {
        String roleId = extendData.getRoleId();
        String roleName = extendData.getRoleName();
        String zoneId = extendData.getServceId();
        SGGameProxy.instance()
                .createRole(activity, roleId, roleName, zoneId, new RoleCreateCallBack());
    }

    public static void upgradeRole(Activity activity, CommonSdkExtendData extendData) {
        String roleId = extendData.getRoleId();
        String level = extendData.getRoleLevel();
        String roleName = extendData.getRoleName();
        String vip = extendData.getVipLevel();
        SGGameProxy.instance()
                .upgradeRole(activity, roleId, level, roleName, vip, new RoleUpgradeCallBack());
    }

    /**
     * The lifecycle methods forward the given activity straight to the proxy, not currentActivity.
     */
    public static void onResume(Activity activity) {
        SGGameProxy.instance().onResume(activity);
    }

    public static void onStop(Activity activity) {
        SGGameProxy.instance().onStop(activity);
    }

    public static void onPause(Activity activity) {
        SGGameProxy.instance().onPause(activity);
    }

    public static void onRestart(Activity activity) {
        SGGameProxy.instance().onRestart(activity);
    }

    /**
     * The config must be filled before initWithConfig. The user listener is registered here, so
     * login results only reach UserListener after init has run. InitResultCallBack reports 0 on
     * success and -1 on failure.
     */
    @Override
    public void init(final Activity activity, CommonSdkInitInfo initInfo,
            final CommonSdkCallBack callBack) {
        currentActivity = activity;
        this.callBack = callBack;
        appId = PhoneInfoUtil.getAppIdSting(currentActivity);
        appKey = PhoneInfoUtil.getAppkey(currentActivity);
        SGGameConfig config = new SGGameConfig();
        // Debug mode selects the test location and the test server url; otherwise it selects
        // location cn and the live url.
        if (initInfo.isDebug()) {
            serverUrl = "http://dev.api.example/api/index";
            config.setDebugState(true);
            config.setLocation("test");
        } else {
            serverUrl = "http://g.linnyou.com/api/index";
            config.setDebugState(false);
            config.setLocation("cn");
        }
        //设置方向
        config.setorientation(2);
        config.setAdvertiseId("");
        config.setProductId(appId);
        config.setSignKey(appKey);
        config.setChannelParameter(new Bundle());

        // region 初始化SDK
        SGGameProxy.instance().initWithConfig(currentActivity, config,
                new InitResultCallBack(this));
        // endregion


        // region 设置SDK登陆监听
        SGGameProxy.instance().setUserListener(currentActivity, userListener);
        // endregion

        SGGameProxy.instance().applicationInit(currentActivity);
        // initWithConfig, setUserListener, applicationInit and onCreate run in this order on every
        // init call, all with the same stored activity.
        SGGameProxy.instance().onCreate(currentActivity);
    }

    @Override
    public void login(final Activity activity, final CommonSdkLoginInfo loginInfo) {
        currentActivity = activity;
        // Every login, including one started by switchAccount, resets this value;
        // SubmitExtendDataTask later reports whole seconds since then, e.g. 90500 ms elapsed gives
        // "90".
        startTime = System.currentTimeMillis();
        // No callback is passed here. The result arrives through the user listener registered in
        // init.
        SGGameProxy.instance().login(activity, null);
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    //支付
    @Override
    public void charge(final Activity activity, final CommonSdkChargeInfo chargeInfo) {
        currentActivity = activity;

        // An amount of 0 takes the unfixed path and any other amount takes the fixed one; both
        // request a count of 1.
        if (chargeInfo.getAmount() == 0) {
            payUnFixed(chargeInfo);
        } else {
            payFixed(chargeInfo);
        }

    }

    /**
     * When reached through charge, the amount passed here is always 0.
     */
    public void payUnFixed(final CommonSdkChargeInfo chargeInfo) {

        SGGameProxy.instance()
                .payUnFixed(currentActivity, chargeInfo.getProductName(),
                        chargeInfo.getProductId(),
                        chargeInfo
                                .getAmount(), 1, chargeInfo.getCallBackInfo(),
                        new UnfixedPayCallBack(this));
    }

    public void payFixed(final CommonSdkChargeInfo chargeInfo) {
        SGGameProxy.instance()
                .payFixed(currentActivity, chargeInfo.getProductName(),
                        chargeInfo.getProductId(),
                        chargeInfo
                                .getAmount(), 1, chargeInfo.getCallBackInfo(),
                        new FixedPayCallBack(this));
    }


    @Override
    public boolean showExitView(Activity activity) {
        currentActivity = activity;
        // The result is reported later through LinyouExitCallBack, so true is returned before the exit
        // flow finishes.
        SGGameProxy.instance().exit(activity, new LinyouExitCallBack(this));
        return true;
    }

    //切换账号
    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        currentActivity = activity;
        Log.e("commonsdk", "reLogin");
        // The float menu is hidden first; LoginResultHandler shows it again after a successful
        // login.
        SGGameProxy.instance().hideFloatMenu(currentActivity);
        login(activity, loginInfo);
    }

    @Override
    public boolean logout(Activity activity) {
        // Returns false at once; a successful logout arrives later in UserListener.onLogout as
        // ReloginOnFinish with code 0.
        currentActivity = activity;
        SGGameProxy.instance().hideFloatMenu(currentActivity);
        SGGameProxy.instance().logout(currentActivity, null);
        return false;
    }


    @Override
    public boolean showPersonView(Activity activity) {
        currentActivity = activity;
        return false;
    }

    @Override
    public void setFloatVisible(Activity activity, boolean visible) {
        // Only records the activity; the visible flag is not applied.
        currentActivity = activity;
    }

    @Override
    public boolean getAdultInfo(Activity activity) {
        currentActivity = activity;
        return false;
    }

    @Override
    public void release(Activity activity) {
        currentActivity = activity;
        SGGameProxy.instance().onDestroy(activity);
    }

    /**
     * Creates the order synchronously through ServerApi on the calling thread. With no userId it
     * sends nothing and returns the string "null". Otherwise it returns the response's order_id,
     * e.g. {"order_id":"A1"} gives "A1", or null when the response is empty, lacks order_id or is
     * not valid JSON.
     */
    @Override
    public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {
        currentActivity = activity;
        String orderId = null;
        LogUtil.log(userId);
        if (TextUtils.isEmpty(userId)) {
            orderId = "null";
        } else {

            // The user id is written into the caller's chargeInfo before the request.
            chargeInfo.setUid(userId);
            String jsonString = ServerApi.getInstance(activity)
                    .createOrder(chargeInfo, channelName);

            try {
                if (!TextUtils.isEmpty(jsonString)) {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    if (jsonObject.has("order_id")) {
                        orderId = jsonObject.getString("order_id");
                    }
                }
            } catch (JSONException e) {
                // A parse error is only logged, which leaves orderId null.
                e.printStackTrace();
            }
        }
        return orderId;
    }

    /**
     * Does nothing until userId is set. Otherwise it starts SubmitExtendDataTask on a new thread
     * for the server report and, without waiting for it, sends the role data to the proxy from the
     * calling thread.
     */
    @Override
    public void submitExtendData(final Activity activity, final CommonSdkExtendData extendData) {
        currentActivity = activity;
        if (!TextUtils.isEmpty(userId)) {
            Thread thread = new Thread(new SubmitExtendDataTask(this,activity, extendData));
            thread.start();
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("roleId", extendData.getRoleId());
            data.put("roleName", extendData.getRoleName());
            data.put("roleLevel", extendData.getRoleLevel());
            data.put("zoneId", extendData.getServceId());
            data.put("zoneName", extendData.getServceName());
            SGGameProxy.instance().submitExtendData(currentActivity, data);
        }
    }
}
