/*
 * Adapts the Weibo game SDK to the common SDK interface. init stores the activity and callback
 * and initialises the SDK. login, charge and the exit query then hand control to the SDK with
 * SinaLoginCallback, SinaPayCallback and SinaExitCallback, and those report back through callBack,
 * so init must run before any of them fires. The static userId, which the login callback writes,
 * gates order requests and data reports. Every entry point overwrites activity, so the callbacks
 * always use the most recent one.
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

import com.weibo.game.sdk.WeiboGameSDKAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SinaChannel implements CommonSdkInterface {
    Activity activity;
    CommonSdkCallBack callBack;
    private final String channelName;

    /**
     * Static so SinaLoginCallback and SinaStatTask can reach it; it is null until
     * SinaLoginCallback records a successful login.
     */
    static String userId;
    String userName;
    /**
     * Set by login; read by SinaStatTask as the start of the reported play time.
     */
    static long loginTime = 0L;


    public SinaChannel() {
        this.channelName = "sina";
    }

    /**
     * Returns the text "null" when nobody is logged in and the server's order_id when the order
     * request answers with JSON that contains one. It returns a real null when the reply is empty,
     * lacks order_id or is not valid JSON. For example, a reply of {"order_id":"A1"} yields "A1".
     */
    @Override
    public String getChargeMsg(CommonSdkChargeInfo info,
                               Activity activity) {
        String orderId = null;
        this.activity = activity;

        // 判断是否已经登录
        LogUtil.log(userId);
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
        // The product name fills both the name and the description slots, and the outcome arrives
        // later in SinaPayCallback.
        WeiboGameSDKAPI.pay(this.activity, info.getAmount(), info.getProductName(), info.getProductName(), info.getCallBackInfo(),
                new SinaPayCallback(this));

    }

    @Override
    public void setDebug(boolean enabled) {

    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData data) {
        this.activity = activity;
        if (!TextUtils.isEmpty(userId)) {
            // The report runs on its own thread, so this call returns at once; without a logged-in
            // user nothing is sent.
            new Thread(new SinaStatTask(this, activity, data)).start();
        }
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo info,
                      CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        WeiboGameSDKAPI.init(this.activity);
        this.callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo
            info) {
        this.activity = activity;
        loginTime = System.currentTimeMillis();
        WeiboGameSDKAPI.login(this.activity, new SinaLoginCallback(this));
    }

    @Override
    public void setFloatVisible(Activity activity, boolean visible) {
        this.activity = activity;
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;

        // The exit view is the Weibo exit flow, and the player's
        // choice comes back through SinaExitCallback.
        WeiboGameSDKAPI.exit(this.activity, new SinaExitCallback(this));
        return true;
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo info) {
        this.activity = activity;
        // Logs out of the current Weibo session before login starts a new login.
        WeiboGameSDKAPI.logout(this.activity);
        login(this.activity, info);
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
    }

    @Override
    public boolean logout(Activity activity) {
        this.activity = activity;
        return false;
    }
}
