/*
 * Implements the common SDK interface on top of the Qihoo Matrix SDK, mainly for login and exit.
 * init must run first: it initializes Matrix and keeps the callback, the orientation and the
 * debug flag that later intents use. login opens the login container with QihooLoginCallback,
 * which uses handleErrno, parseAccessToken and parseUserInfo and then starts a verify task.
 * showExitView opens the exit container, whose result goes to ActionResultCallback. Every entry
 * point stores the Activity it is given, and the intents, toasts and callbacks in this package
 * then share it.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.CommonSdkInterface;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.entry.QihooUserInfo;
import cn.draritro.commonsdk.util.LogUtil;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.json.JSONObject;

public class QihooLoginChannel implements CommonSdkInterface {
    /**
     * The latest Activity passed to any entry point; the callbacks in this package read it for
     * toasts and dialogs.
     */
    Activity activity;
    private boolean debugMode;
    private boolean landscape;
    CommonSdkCallBack callback;
    ProgressDialog loadingDialog;
    /**
     * The verify task for the current login. QihooLoginCallback cancels a running one before
     * replacing it, and LoginCancelListener cancels it when the progress dialog is cancelled.
     */
    QihooLoginUserInfoTask loginVerifyTask;
    /**
     * Set from each login result; it stays null when the token could not be read.
     */
    protected String accessToken = null;
    protected QihooUserInfo userInfo;
    private final String socialDataTag = "360socialdata";
    private IDispatcherCallback loginCallback = new QihooLoginCallback(this);
    private IDispatcherCallback containerCallback = new ActionResultCallback(this);
    private static long lastLoginTime = 0;

    public QihooLoginChannel() {
    }

    @Override // cn.draritro.commonsdk.api.CommonSdkInterface
    public String getChargeMsg(CommonSdkChargeInfo commonSdkChargeInfo, Activity activity) {
        this.activity = activity;
        return null;
    }

    @Override // cn.draritro.commonsdk.api.CommonSdkInterface
    public boolean getAdultInfo(Activity activity) {
        this.activity = activity;
        return false;
    }

    /**
     * Must run before login or exit. Matrix.init needs the activity, and the orientation and debug
     * values stored here go into the login and exit intents.
     */
    @Override // cn.draritro.commonsdk.api.CommonSdkInterface
    public void init(Activity activity, CommonSdkInitInfo commonSdkInitInfo, CommonSdkCallBack commonSdkCallBack) {
        this.activity = activity;
        this.callback = commonSdkCallBack;
        Matrix.init(this.activity);
        this.landscape = commonSdkInitInfo.isLandScape();
        this.debugMode = commonSdkInitInfo.isDebug();
        this.callback.initOnFinish("初始化成功", 0);
    }

    /**
     * Always returns true and, as a side effect, opens the exit container in the stored
     * orientation; the user's choice arrives in containerCallback.
     */
    @Override // cn.draritro.commonsdk.api.CommonSdkInterface
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", this.landscape);
        bundle.putInt("function_code", 2050);
        bundle.putString("ui_background_pictrue", "");
        Intent intent = new Intent(this.activity, (Class<?>) ContainerActivity.class);
        intent.putExtras(bundle);
        Matrix.invokeActivity(this.activity, intent, this.containerCallback);
        return true;
    }

    @Override // cn.draritro.commonsdk.api.CommonSdkInterface
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override // cn.draritro.commonsdk.api.CommonSdkInterface
    public boolean logout(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override // cn.draritro.commonsdk.api.CommonSdkInterface
    public void login(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
        this.activity = activity;
        startLogin();
    }

    /**
     * Builds a fresh intent on every call, so the current activity and landscape flag are used;
     * the result arrives in loginCallback.
     */
    protected void startLogin() {
        Matrix.execute(this.activity, buildLoginIntent(this.landscape), this.loginCallback);
    }

    @Override // cn.draritro.commonsdk.api.CommonSdkInterface
    public void charge(Activity activity, CommonSdkChargeInfo commonSdkChargeInfo) {
        this.activity = activity;
    }

    @Override // cn.draritro.commonsdk.api.CommonSdkInterface
    public void submitExtendData(Activity activity, CommonSdkExtendData commonSdkExtendData) {
        this.activity = activity;
    }

    @Override // cn.draritro.commonsdk.api.CommonSdkInterface
    public void switchAccount(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
        this.activity = activity;
    }

    @Override // cn.draritro.commonsdk.api.CommonSdkInterface
    public void release(Activity activity) {
        this.activity = activity;
        Matrix.destroy(this.activity);
    }

    @Override // cn.draritro.commonsdk.api.CommonSdkInterface
    public void setDebug(boolean z) {
    }

    @Override // cn.draritro.commonsdk.api.CommonSdkInterface
    public void setFloatVisible(Activity activity, boolean z) {
        this.activity = activity;
    }

    /**
     * Login screen options: the close icon and auto-login switch are shown, offline support is
     * off, and social_share_debug follows the debug flag from init; z is the orientation flag.
     */
    private Intent buildLoginIntent(boolean z) {
        Intent intent = new Intent(this.activity, (Class<?>) ContainerActivity.class);
        intent.putExtra("screen_orientation", z);
        intent.putExtra("function_code", 257);
        intent.putExtra("login_show_close_icon", true);
        intent.putExtra("support_offline", false);
        intent.putExtra("show_autologin_switch", true);
        intent.putExtra("hide_wellcom", false);
        intent.putExtra("autologin_noui", false);
        intent.putExtra("show_dlg_on_failed_autologin", false);
        intent.putExtra("social_share_debug", this.debugMode);
        return intent;
    }

    /**
     * Runs only when checkLoggedIn passes, so a null or invalid user gets a toast and nothing is
     * launched; the result goes to AntiAddictionCallback.
     */
    protected void queryAntiAddiction(String str, QihooUserInfo qihooUserInfo) {
        if (checkLoggedIn(qihooUserInfo)) {
            LogUtil.log("调用防沉迷");
            Matrix.execute(this.activity, buildUserIntent(str, qihooUserInfo != null ? qihooUserInfo.getId() : null), new AntiAddictionCallback(this));
        }
    }

    private Intent buildUserIntent(String str, String str2) {
        Bundle bundle = new Bundle();
        bundle.putString("access_token", str);
        bundle.putString("qihoo_user_id", str2);
        bundle.putInt("function_code", 2052);
        Intent intent = new Intent(this.activity, (Class<?>) ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Returns true only for a non-null, valid user; otherwise it shows a short toast saying that
     * login is needed.
     */
    private boolean checkLoggedIn(QihooUserInfo qihooUserInfo) {
        if (qihooUserInfo != null && qihooUserInfo.isValid()) {
            return true;
        }
        Toast.makeText(this.activity, "需要登录才能执行此操作", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Reads data.access_token; any parse error or missing key returns null, which
     * QihooLoginCallback treats as a failed login.
     */
    String parseAccessToken(String str) {
        try {
            return new JSONObject(str).getJSONObject("data").getString("access_token");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Walks data.user_login_res.data.accessinfo.user_me; a missing level or bad JSON yields null
     * instead of an exception.
     */
    QihooUserInfo parseUserInfo(String str) {
        try {
            return QihooUserInfo.parseUserInfo(new JSONObject(str).getJSONObject("data").getJSONObject("user_login_res").getJSONObject("data").getJSONObject("accessinfo").getJSONObject("user_me"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns true, after toasting the raw string, when errno is -1 or absent, because optInt
     * defaults to -1; so {"data":{}} counts as an error. Unparsable input returns false, and the
     * caller goes on to parse it.
     */
    boolean handleErrno(String str) {
        try {
            if (-1 == new JSONObject(str).optInt("errno", -1)) {
                Toast.makeText(this.activity, str, Toast.LENGTH_LONG).show();
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
