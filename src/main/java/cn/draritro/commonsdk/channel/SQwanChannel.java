/*
 * Adapts the SQwanCore SDK to CommonSdkInterface by forwarding each call to SQwanCore with a
 * listener that reports back through the stored CommonSdkCallBack. init must run first, because
 * it stores the callback and reads the appKey that login signing needs. On a login, switch-account
 * or change-account success, handleLoginResult builds a signed request that SQwanTokenVerifyTask runs
 * on a new thread. SQwanLoginHandler then turns the resulting status into the login callback. The
 * static sessionToken gates order creation and role reports, and activity is refreshed on nearly
 * every call so the listeners can use it.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import cn.draritro.commonsdk.util.Md5Util;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.sqwan.msdk.SQwanCore;

import org.json.JSONException;
import org.json.JSONObject;

public class SQwanChannel implements CommonSdkInterface {
    static long lastLoginTime = 0;
    /**
     * Not assigned in this class. Empty or null means not logged in, which makes getChargeMsg and
     * submitExtendData return early; SQwanLoginHandler sends it as the user id.
     */
    static String sessionToken;
    Activity activity;
    private String appKey = "";
    CommonSdkCallBack callback;
    private final String channelId = "37";
    /**
     * Created when the instance is built, so it is bound to the constructing thread's Looper, and
     * login results are handled on that thread.
     */
    Handler handler = new SQwanLoginHandler(this);
    /**
     * Copied into the login info by SQwanLoginHandler; it is true only for logins reported through the
     * switch-account listener.
     */
    boolean isChangeUser;
    String userName;

    public static void pause() {
        SQwanCore.getInstance().onPause();
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        SQwanCore.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void handleNewIntent(Intent intent) {
        SQwanCore.getInstance().onNewIntent(intent);
    }

    /**
     * Called by the login, switch and change-account listeners with SQwanCore's bundle, from which
     * it reads token, gid and pid.
     */
    void handleLoginResult(Bundle bundle, boolean isChangeName) {
        this.isChangeUser = isChangeName;
        lastLoginTime = System.currentTimeMillis();
        String token = bundle.getString("token");
        String userId = bundle.getString("gid");
        String channelId = bundle.getString("pid");
        // Takes the first ten digits of the millisecond clock, which is Unix seconds:
        // 1700000000123 becomes "1700000000".
        String verifiedTime = (System.currentTimeMillis() + "").substring(0, 10);
        // The sign is the lower-case MD5 of userId + verifiedTime + appKey, so init must already
        // have loaded appKey.
        reportLogin(token, userId, channelId, Md5Util.md5(userId + verifiedTime + this.appKey).toLowerCase(), verifiedTime);
    }

    private void reportLogin(String token, String userId, String channelId, String signValue, String verifiedTime) {
        new Thread(new SQwanTokenVerifyTask(this, channelId, userId, signValue, token, verifiedTime)).start();
    }

    public static void resume() {
        SQwanCore.getInstance().onResume();
    }

    public static void createRole(Activity activity, CommonSdkExtendData data) {
        SQwanCore.getInstance().creatRole(activity, data.getServceId());
    }

    public static void stop() {
        SQwanCore.getInstance().onStop();
    }

    @Override
    public String getChargeMsg(CommonSdkChargeInfo info, Activity activity) {
        LogUtil.log(sessionToken);
        if (TextUtils.isEmpty(sessionToken)) {
            // 未登录时返回字符串 "null"
            return "null";
        }
        // The session token is sent as the order's uid.
        info.setUid(sessionToken);
        String chargePointName = "37";
        String msg = ServerApi.getInstance(activity).createOrder(info, chargePointName);
        // Returns a real null, not the string "null", when the order reply is empty, lacks
        // order_id or is not valid JSON.
        String str = null;
        try {
            if (TextUtils.isEmpty(msg)) {
                return str;
            }
            JSONObject json = new JSONObject(msg);
            if (json.has("order_id")) {
                return json.getString("order_id");
            }
            return str;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void charge(Activity activity, CommonSdkChargeInfo info) {
        this.activity = activity;
        // Role level defaults to 1 when it is absent, the text "null", or not a number.
        int roleLevel = 1;
        try {
            if (info.getRoleLevel() != null && !info.getRoleLevel().equals("null")) {
                roleLevel = Integer.parseInt(info.getRoleLevel());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The amount is divided by 100 before SQwanCore gets it, so 600 becomes 6.0; the result
        // arrives in SQwanPayResultListener.
        SQwanCore.getInstance().pay(activity, info.getOrderId(), info.getProductName(), info.getProductName(), info.getServerId(), info.getServerName(), info.getCallBackInfo(), info.getRoleId(), info.getRoleName(), roleLevel, (float) (info.getAmount() / 100), info.getRate(), new SQwanPayResultListener(this));
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData data) {
        this.activity = activity;
        // Role info is reported only once a session token exists; otherwise the call does nothing.
        if (!TextUtils.isEmpty(sessionToken)) {
            new Thread(new RoleInfoTask(this, activity, data)).start();
        }
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callback = callBack;
        // appKey is read here and reused to sign every login in handleLoginResult.
        this.appKey = PhoneInfoUtil.getAppkey(activity);
        SQwanCore.getInstance().init(this.activity, this.appKey, new SQwanInitResultListener(this));
        // The switch listener is registered once at init and stays registered for switch events
        // reported later.
        SQwanCore.getInstance().setSwitchAccountListener(new SQwanSwitchAccountListener(this));
    }

    @Override
    public void setDebug(boolean isDebug) {
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo info) {
        this.activity = activity;
        SQwanCore.getInstance().login(this.activity, new SQwanLoginResultListener(this));
    }

    @Override
    public boolean logout(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void setFloatVisible(Activity activity, boolean isVisible) {
        this.activity = activity;
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // The exit view is SQwanCore's logout, and
        // SQwanLogoutResultListener reports the user's choice through exitViewOnFinish.
        SQwanCore.getInstance().logout(this.activity, new SQwanLogoutResultListener(this));
        return true;
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo info) {
        this.activity = activity;
        // The new account's bundle reaches handleLoginResult with the change flag false, unlike
        // the switch listener set in init.
        SQwanCore.getInstance().changeAccount(this.activity, new ChangeAccountListener(this));
    }

    @Override
    public boolean getAdultInfo(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void release(Activity activity) {
        this.activity = activity;
        // This only calls destroy(); the logout prompt is started by showExitView.
        destroy();
    }

    public void destroy() {
        SQwanCore.getInstance().onDestroy();
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }
}
