/*
 * Implements the temp account service on Android. Each request method builds parameters against
 * ApiConstants.baseUrl and hands the response to a handler that reports through the caller's
 * callback. The handlers are KeyFromNetRequest, TempLoginRequest and TransformKeyCallback. A
 * single main-looper Handler holds at most one pending timeout task. reset clears the cancelled
 * flag and cancels pending requests, while cancelTempLogin leaves the flag set afterwards.
 */
package com.welvaren.tempaccount.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.welvaren.tempaccount.callback.KeyCallback;
import com.welvaren.tempaccount.callback.LoginCallback;
import com.welvaren.tempaccount.callback.RequestCallback;
import com.welvaren.tempaccount.callback.TempLoginCallback;
import com.welvaren.tempaccount.callback.TimeoutCallback;
import com.welvaren.tempaccount.util.AccountStore;
import com.welvaren.tempaccount.util.CryptoUtil;
import com.welvaren.tempaccount.util.DeviceInfo;
import com.welvaren.xutils.HttpClientHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public class TempAccountServiceImpl implements TempAccountService {
    private CancelableTimeoutTask timeoutTask;
    private final AtomicBoolean cancelled;
    private Handler handler;
    private AccountStore userStore;
    private DeviceInfo config;
    Context context;

    public TempAccountServiceImpl(Context context) {
        this.context = context;
        userStore = new AccountStore(context);
        config = DeviceInfo.getInstance(context);
        cancelled = new AtomicBoolean(false);
    }

    /**
     * Maps server error codes to the Chinese texts that TempLoginRequest reports; any other code,
     * such as 200, gives 未知错误200.
     */
    String getErrorMessage(int error_code) {
        String error_msg;
        switch (error_code) {
            case 102:
                error_msg = "缺少游戏ID或设备ID";
                break;
            case 103:
                error_msg = "sign签名验证失败";
                break;
            case 104:
                error_msg = "设备ID已经绑定";
                break;
            case 105:
                error_msg = "数据库出错，保存帐号失败";
                break;
            case 106:
                error_msg = "sydid设备没有对应帐号";
                break;     
            default:
                error_msg = "未知错误" + error_code;
                break;
        }
        return error_msg;
    }

    /**
     * Uses commit, which writes synchronously, unlike apply.
     */
    private void saveUserInfo(Context mContext,String key, String value) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("user_infos", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(key, value).commit();
    }


    /**
     * Uses the same scheme for game lookup codes; an unknown code such as 1200 yields 未知错误1200.
     */
    final String getGameErrorMessage(int errorCode) {
        String error_msg;
        switch (errorCode) {
            case 1003:
                error_msg = "gamekey为空";
                break;
            case 1004:
                error_msg = "没有找到游戏对应关系";
                break;
            case 1100:
                error_msg = "请求异常,需要重新请求";
                break;
            default:
                error_msg = "未知错误" + errorCode;
                break;
        }
        return error_msg;
    }

    @Override
    public String getDeviceId() {
       return  userStore.loadInternal();

    }

    @Override
    public String getConfigValue(String key) {
       return  userStore.readValue(key);
    }

    @Override
    public void startTimeout(long timeout,TimeoutCallback callback) {
        // The Handler is created lazily on the main looper, so the timeout task runs on the main
        // thread whichever thread calls this.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        // 取消上一次尚未触发的超时任务
        if (timeoutTask != null) {
            // The old task gets cancel() and is removed from the queue, leaving at most one
            // pending task.
            timeoutTask.cancel();
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
        timeoutTask = new CancelableTimeoutTask(this,callback);
        handler.postDelayed(timeoutTask, timeout);
    }


    @Override
    public void requestTempKey(final KeyCallback callback) {
        // Unlike requestTempLogin, this request sends no _ts and does not lowercase the MD5 sign.
        String url = ApiConstants.baseUrl + "service/verify/temp_key";
        com.welvaren.xutils.c.g params = new com.welvaren.xutils.c.g();
        // 游戏ID, 必需
        params.a("client_id", DeviceInfo.appId);
        // 设备ID, 必需
        params.a("did", config.deviceId);
        // 数据单向加密, 必需
        params.a("sign", CryptoUtil.md5(config.deviceId + DeviceInfo.userId));


        HttpClientHelper httpHelper = new HttpClientHelper();
        httpHelper.a(0L);
        httpHelper.a(com.welvaren.xutils.c.b.d.a, url, params, new KeyFromNetRequest(this,callback));

    }



    @Override
    public void requestTempLogin(String sydid, final TempLoginCallback callback) {
        String url = ApiConstants.baseUrl + "oauth2/temp_login";
        com.welvaren.xutils.c.g params = new com.welvaren.xutils.c.g();
        params.a("sydid", sydid);
        // The sign is the MD5 of deviceId followed by userId, trimmed and then lowercased;
        // StringBuffer appends the text null for a null value.
        String base = new StringBuffer().append(config.deviceId).append(DeviceInfo.userId).toString();
        String sign = CryptoUtil.md5(base.trim()).toLowerCase();
        params.a("sign", sign);
        // _ts is Unix time in whole seconds; for example, 1234567 ms gives "1234".
        params.a("_ts", "" + (System.currentTimeMillis() / 1000L));

        // config.addParams receives the params only after sydid, sign and _ts are set.
        config.addParams(params);

        HttpClientHelper httpHelper = new HttpClientHelper();
        httpHelper.a(1L);
        httpHelper.a(30 * 1000);
        httpHelper.a(com.welvaren.xutils.c.b.d.a, url, params, new TempLoginRequest(this,callback));

    }


    @Override
    public void requestShouyouGame(String gamekey, final LoginCallback callback) {
        String url = ApiConstants.baseUrl + "service/info/get_shouyou_game";
        com.welvaren.xutils.c.g params = new com.welvaren.xutils.c.g();
        params.a("gamekey", gamekey);

        HttpClientHelper httpHelper = new HttpClientHelper();
        httpHelper.a(0L);
        // Sends only gamekey, with no sign; TransformKeyCallback handles the response.
        httpHelper.a(com.welvaren.xutils.c.b.d.a, url, params, new TransformKeyCallback(this,callback));

    }

    @Override
    public String getChannelId() {
        return userStore.loadAccount();
    }

    @Override
    public boolean isInitialized() {
        // Delegates to DeviceInfo.hasAccessToken; TempUserManager.init is what writes
        // DeviceInfo.accessToken.
        return DeviceInfo.hasAccessToken();
    }

    @Override
    public void cancelTempLogin() {
        // The order matters: stopTempLogin resets the flag to false, so setting it to true must
        // come afterwards or the cancellation would be undone.
        stopTempLogin();
        cancelled.set(true);
    }

    @Override
    public void stopTempLogin() {
        // Unlike cancelTempLogin, this leaves isCancelled false afterwards.
        reset();
    }


    @Override
    public boolean isCancelled() {
       return cancelled.get();
    }

    @Override
    public String getGameKey() {
        // Returns the same static token that TempUserManager.init stores.
        return DeviceInfo.accessToken;
    }


    @Override
    public void clearTempUserCache() {
        // Clears both entries by writing empty strings rather than removing the keys.
        saveUserInfo(context,"temp","");
        saveUserInfo(context,"normal","");
    }

    public void reset() {
        // The flag is cleared first so that later requests report again after a cancel;
        // RequestCallback.cancelAll then runs on the pending requests.
        cancelled.set(false);
        cancelTimeout();
        RequestCallback.cancelAll();
    }


    public void cancelTimeout() {
        if (timeoutTask != null) {
            // Guards the case where startTimeout never created a Handler.
            if (handler != null) {
                handler.removeCallbacks(timeoutTask);
            }
            timeoutTask.cancel();
            timeoutTask = null;
        }
    }


}
