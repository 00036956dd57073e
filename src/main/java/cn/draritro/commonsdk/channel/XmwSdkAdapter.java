/*
 * Connects the common SDK interface to the channel SDK. Login runs in stages: login records the
 * time and opens the channel login, XmwLoginCallback hands the returned authorization code to
 * requestAccessToken, and XmwAuthCodeTask posts the server reply to handler as message 1.
 * fetchUserInfo's response handler later posts message 2 with an open id or an empty string. A
 * non-empty openId is required by getChargeMsg and role reporting, and charge relies on
 * getChargeMsg having stored the serial in chargeInfo first.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkInterface;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.xmwsdk.asynchttp.AsyncHttpConnection;
import com.xmwsdk.control.XmwMatrix;
import com.xmwsdk.inface.XmwIDispatcherCallback;
import com.xmwsdk.model.PayInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class XmwSdkAdapter implements CommonSdkInterface {
    /**
     * Receives message 1 from XmwAuthCodeTask and message 2 from XmwUserInfoHandler, both posted
     * from outside the calling thread.
     */
    Handler handler;
    /**
     * Overwritten by almost every entry point, so the callbacks and tasks always use the most
     * recently passed activity.
     */
    Activity activity;
    CommonSdkCallBack callBack;
    /**
     * Channel user id; while it is null or empty, no charge order is requested and no role data is
     * submitted.
     */
    String openId = null;
    String appId;
    public XmwIDispatcherCallback loginCallback;
    boolean landScape = false;
    /**
     * Set at each login call and read statically by XmwRoleReportTask; being static, it is shared
     * by all adapter instances.
     */
    static long loginTimeMillis = 0;
    String userInfoUrl = "https://open.xmwan.com/v2/users/me";
    String signKey;

    public XmwSdkAdapter() {
        signKey = null;
        loginCallback = new XmwLoginCallback(this);
        handler = new XmwLoginHandler(this);
    }

    @Override
    public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {
        // Without an open id no order is requested, and the caller receives the four-letter text
        // "null".
        if (TextUtils.isEmpty(openId)) {
            return "null";
        }
        chargeInfo.setUid(openId);
        // The order request passes signKey, which the constructor sets to null and nothing in this
        // class assigns.
        String msg = ServerApi.getInstance(activity).requestChargeOrder(chargeInfo, "xmwan", signKey);
        try {
            if (!TextUtils.isEmpty(msg)) {
                JSONObject jsonObject = new JSONObject(msg);

                // The serial is kept on chargeInfo through setVivoSign so that charge can later
                // send it as the purchase serial.
                String vivoSign = jsonObject.optString("serial");
                LogUtil.log("熊猫玩id=" + vivoSign);
                chargeInfo.setVivoSign(vivoSign);
                String timeMills = "app_order_id";
                // The app_order_id value is returned only when present; an empty reply, a missing
                // key or a JSON error all end in null.
                if (jsonObject.has(timeMills)) {
                    return jsonObject.getString(timeMills);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    void finishLogin(int code) {
        SdkCallbackUtil.loginFailed(activity, callBack, code);
    }

    @Override
    public void charge(final Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity = activity;

        PayInfo payInfo = new PayInfo();
        payInfo.setPurchase_serial(chargeInfo.getVivoSign());
        // The amount is divided by 100 before it is sent to the channel.
        payInfo.setAmount(chargeInfo.getAmount() / 100 + "");
        payInfo.setApp_subject(chargeInfo.getProductName());
        // The description is the scaled amount times the rate, followed directly by the product
        // name with no separator.
        payInfo.setApp_description(chargeInfo.getAmount() / 100 * chargeInfo.getRate() + "" + chargeInfo.getProductName());
        // Packs appId and the order id into one field, joined by "||".
        payInfo.setApp_ext1(appId + "||" + chargeInfo.getOrderId());
        payInfo.setApp_order_id(chargeInfo.getOrderId());
        payInfo.setApp_user_id(chargeInfo.getRoleId() + "");
        XmwMatrix.invokePay(activity, new XmwPayCallback(this), payInfo);
    }

    @Override
    public void submitExtendData(final Activity activity, CommonSdkExtendData extendData) {
        // Each role report runs on its own new thread so the network call stays off the caller's
        // thread.
        new Thread(new XmwRoleReportTask(this, extendData, activity)).start();
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo sdkInitInfo, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        // appId is read before the checks, so it is set even when init then fails;
        // TextUtils.isEmpty also treats null as empty.
        appId = PhoneInfoUtil.getXMWAppId(this.activity);

        // callBack is assigned before these checks so that failures can be reported through it.
        if (sdkInitInfo == null) {
            callBack.initOnFinish("初始化失败,CommonSdkInitInfo为空", -1);
            return;
        }
        if (TextUtils.isEmpty(this.appId)) {
            callBack.initOnFinish("初始化失败,参数为空", -1);
            return;
        }

        this.landScape = sdkInitInfo.isLandScape();
        XmwMatrix.initxmw(activity, PhoneInfoUtil.getRealLauChAcivity(activity));
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, final CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        PhoneInfoUtil.isFirst = true;
        // Starting point for the seconds-since-login value in role reports; it is reset on every
        // login, including account switches.
        loginTimeMillis = System.currentTimeMillis();
        // landScape comes from init and stays false if init has not run or failed early.
        XmwMatrix.invokeLogin(activity, loginCallback, landScape);
    }

    @Override
    public void setFloatVisible(Activity activity, boolean bShow) {
        this.activity = activity;
    }


    /**
     * 获取用户信息。
     */
    public void fetchUserInfo(String accessToken) {

        AsyncHttpConnection asyncHttpConnection = AsyncHttpConnection.getInstance();
        String url = userInfoUrl + "?access_token="
                + accessToken;
        System.out.println("url:" + userInfoUrl);
        // The response goes to XmwUserInfoHandler, which always answers with message 2 on handler.
        asyncHttpConnection.get(url, new XmwUserInfoHandler(this));
    }

    @Override
    public void setDebug(boolean arg0) {

    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        // Switching accounts simply runs the normal login again.
        login(activity, loginInfo);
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
        // The exit view hands control to the channel SDK's close call instead of showing its own
        // UI.
        this.activity = activity;
        XmwMatrix.closeXmw(activity);
    }

    @Override
    public boolean logout(Activity activity) {
        this.activity = activity;
        return false;
    }

    void requestAccessToken(String authorizationCode) {
        // The server exchange runs on a new thread because it blocks on network I/O.
        new Thread(new XmwAuthCodeTask(this, authorizationCode)).start();
    }

}
