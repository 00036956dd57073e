/*
 * Adapts the common SDK interface to PadaSDKManager. init reads an app id and key through
 * PhoneInfoUtil.getKeyId and registers them with the Pada SDK. login and charge hand off to that
 * SDK with listener objects that call back into this instance, and getChargeMsg asks ServerApi to
 * create an order for the stored uid. A login token reaches startAuthCheck, which runs
 * PadaLoginTask on a worker thread; the server reply is posted to handler, so PadaLoginHandler
 * reports the outcome on the handler's thread. init must succeed before login, charge or
 * startAuthCheck, because they use sdkManager and keys.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.CommonSdkInterface;
import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.AmountUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.pada.gamesdk.PadaSDKManager;
import com.pada.padasf.sdk.entry.PadaOrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PadaChannel implements CommonSdkInterface {
    /**
     * Package-visible so PadaLoginTask, PadaLoginHandler and PadaReportTask can read the uid,
     * keys, activity, callback and serverUrl fields directly.
     */
    String uid;
    String[] keys;
    Activity activity;
    CommonSdkCallBack callback;
    private PadaSDKManager sdkManager;
    String serverUrl = "http://api.example/platform_api/";
    /**
     * The no-argument Handler constructor binds to the creating thread's Looper, so this channel
     * must be constructed on a thread that has one, such as the main thread, or construction
     * throws.
     */
    Handler handler = new PadaLoginHandler(this);
    /**
     * Static, so every instance shares it; PadaReportTask reads it to measure the seconds since
     * the last login.
     */
    static long loginTime;
    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo,
                      CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callback = callBack;
        keys = PhoneInfoUtil.getKeyId(activity);
        // A null initInfo or key lookup reports failure with code -1 and leaves sdkManager null.
        if (initInfo == null || keys == null) {
            callBack.initOnFinish("初始化失败,CommonSdkInitInfo为空", -1);
            return;
        }
        System.out.println("data=" + keys[0]);
        sdkManager = PadaSDKManager.init(activity);
        // keys needs at least two entries, and keys[0] must parse as an int or a
        // NumberFormatException is thrown.
        sdkManager.initialAppInfo(Integer.parseInt(keys[0]), keys[1], (short) 10001);
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        PhoneInfoUtil.isFirst = true;
        // Records the start of this login for the time-since-login figure that PadaReportTask
        // sends.
        loginTime = System.currentTimeMillis();
        sdkManager.padaLogin(activity, new PadaLoginListener(this));
    }

    @Override
    public void charge(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity = activity;
        // The item count is the amount divided by 100 and then multiplied by the rate: an amount
        // of 600 with a rate of 10 gives 6.0 and then 60 items, and the int cast drops any
        // fraction.
        double money = AmountUtil.divide(chargeInfo.getAmount(), 100);
        int count = (int) AmountUtil.multiply(money, chargeInfo.getRate());
        PadaOrderInfo padaOrderInfo = new PadaOrderInfo();
        padaOrderInfo.setItemName(chargeInfo.getProductName());
        padaOrderInfo.setItemCode(chargeInfo.getProductId()+"");
        padaOrderInfo.setItemCount(count);
        // The same amount is divided by 10 here, not by 100, so an amount of 600 gives a value of
        // 60.
        padaOrderInfo.setValue(chargeInfo.getAmount() / 10);
        padaOrderInfo.setCpOrderId(chargeInfo.getOrderId());
        padaOrderInfo.setExInfo("callbackurl=http://api.example/platform_api/pada_notify.php");
        sdkManager.padaPay(activity, padaOrderInfo, new PadaPayListener(this));
    }

    @Override
    public void release(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setFloatVisible(Activity activity, boolean isVisible) {

    }

    @Override
    public boolean logout(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean showExitView(Activity activity) {
        return false;
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        // Re-runs the full login, which also resets loginTime and isFirst.
        login(activity, loginInfo);
    }

    @Override
    public void submitExtendData(Activity activity,
                                  CommonSdkExtendData extendData) {
        new Thread(new PadaReportTask(this,extendData,activity)).start();
    }

    @Override
    public boolean getAdultInfo(Activity activity) {
        return false;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity=activity;
        return false;
    }

    @Override
    public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {
        // Returns the string "null" when no uid is set. It returns Java null when the server reply
        // is empty, has no order_id or fails to parse, and the order_id otherwise; the calling
        // thread waits for createOrder to return.
        String msg = null;
        if (TextUtils.isEmpty(uid)) {
            msg = "null";
        } else {
            chargeInfo.setUid(uid);
            String result = ServerApi.getInstance(activity).createOrder(chargeInfo,
                    "pada");
            try {
                if (!TextUtils.isEmpty(result)) {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("order_id")) {
                        msg = jsonObject.getString("order_id");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return msg;
    }

    /**
     * The token check runs off the caller's thread, and its result comes back through handler
     * rather than as a return value.
     */
    void startAuthCheck(final String token) {
        Thread checkAuthThread = new Thread(new PadaLoginTask(this,token));
        checkAuthThread.start();
    }

    /**
     * PadaLoginHandler reports every failed token check through here.
     */
    void notifyResult(int result) {
        SdkCallbackUtil.loginFailed(activity, callback, result);
    }
}
