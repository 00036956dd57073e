/*
 * Connects the common SDK interface to _65PayManager for login, payment, role data reporting,
 * update checks and exit. init must run first, because it stores the static callBack that the
 * login and account-change adapters report through. login opens the SDK login dialog, and
 * LoginCallbackAdapter then writes the user id into uid, which getChargeMsg and
 * Sdk65ExtendDataTask need. Nearly every method also replaces activity, so callbacks use the
 * Activity passed most recently.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.Context;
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
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.android.fanyue.sdk.apiinterface.ChangeUserCallBack;
import com.android.fanyue.sdk.apiinterface.LoginCallBack;
import com.android.fanyue.sdk.manage._65PayManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ApkUpdater implements CommonSdkInterface {

    LoginCallBack loginCallBack;
    ChangeUserCallBack changeUserCallBack;
    Activity activity;
    /**
     * Static so the adapters can reach it; each init call overwrites it for every instance.
     */
    static CommonSdkCallBack callBack;
    /**
     * Assigned only by LoginCallbackAdapter.loginSuccess, so it stays null until a login succeeds.
     */
    String uid = null;
    //最后一次登录的时间
    static long lastLoginTime = 0;

    public ApkUpdater() {

        loginCallBack = new LoginCallbackAdapter(this);
        changeUserCallBack = new ChangeUserCallbackAdapter(this);
    }

    // 更新检测 ->65
    public static void requestUpdate(Context context, boolean flag, Handler handler) {
        // Static and independent of init: UpdateCallbackHandler posts what 0 with the download
        // url, or what 1 when there is no update.
        _65PayManager.getInstance().requestUpdateMsg(context, flag,
                new UpdateCallbackHandler(handler));
    }

    @Override
    public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity context) {
        String orderId = null;
        // Before any successful login, uid is empty and the literal string "null" is returned, not
        // a null reference.
        if (TextUtils.isEmpty(uid)) {
            orderId = "null";
        } else {
            chargeInfo.setUid(uid);
            // 向我们服务器请求一条订单号
            String json = ServerApi.getInstance(context).createOrder(chargeInfo,
                    "65");
            try {
                // A blank response, one without order_id, or unparseable JSON all leave orderId
                // null; {"order_id":"A1"} returns "A1".
                if (!TextUtils.isEmpty(json)) {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("order_id")) {
                        orderId = jsonObject.getString("order_id");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return orderId;
    }


    /**
     * Used by LoginCallbackAdapter with 2 for the back key and -1 for a failed login, through the
     * shared static callBack.
     */
    void sendCallbackResult(int resultCode) {
        SdkCallbackUtil.loginFailed(activity, callBack,
                resultCode);
    }


    @Override
    public void charge(Activity context, final CommonSdkChargeInfo chargeInfo) {
        this.activity = context;
        LogUtil.log("callbackinof=" + chargeInfo.getCallBackInfo());
        // Division by 100 happens before multiplying by rate, so an amount of 600 with rate 10
        // gives 60, followed directly by the product name.
        String productDesc = chargeInfo.getAmount() / 100 * chargeInfo.getRate() + ""
                + chargeInfo.getProductName(); // 虚拟币充值数
        // The SDK receives the amount divided by 100 and the server id as strings, and the
        // callback info unchanged.
        _65PayManager.getInstance().gamePayMoney(
                context,
                (chargeInfo.getAmount() / 100) + "",  //充值金额
                chargeInfo.getServerId() + "",  //区服
                productDesc,
                chargeInfo.getCallBackInfo());

    }


    @Override
    public void submitExtendData(Activity context, final CommonSdkExtendData extendData) {
        // A new thread is started for each call; the task reads uid and lastLoginTime from this
        // object when it runs.
        new Thread(new Sdk65ExtendDataTask(this,extendData,context)).start();
    }

    @Override
    public void init(Activity context, CommonSdkInitInfo initInfo,
                      CommonSdkCallBack callBack) {
        this.activity = context;
        this.callBack = callBack;
        jodoData = PhoneInfoUtil.getKeyId(activity);
        // Both failure checks report -1 and return before the SDK is initialised.
        if (initInfo == null) {
            callBack.initOnFinish("初始化失败,CommonSdkInitInfo为空",
                    -1);
            return;
        }
        if (jodoData == null || jodoData.length <= 0) {
            callBack.initOnFinish("初始化失败,参数为空",
                    -1);
            return;
        }

        boolean landScapeFlag = initInfo.isLandScape();
        // 横屏传2，竖屏传1
        int orientation = landScapeFlag ? 2
                : 1;

        _65PayManager.getInstance().init(context, "", orientation,
                new InitCallbackAdapter(this,callBack), changeUserCallBack);
    }

    private String[] jodoData;


    @Override
    public void login(Activity context, CommonSdkLoginInfo loginInfo) {
        this.activity = context;
        PhoneInfoUtil.isFirst = true;
        //记录最后的登录时间
        lastLoginTime = System.currentTimeMillis();
        // The login time recorded just above lets Sdk65ExtendDataTask report seconds since login;
        // results arrive at LoginCallbackAdapter.
        _65PayManager.getInstance().loginDialog(context, this.loginCallBack);
    }

    @Override
    public void setFloatVisible(Activity context, boolean visible) {
        this.activity = context;
    }

    @Override
    public void setDebug(boolean isDebug) {
    }

    @Override
    public boolean showExitView(Activity context) {
        this.activity = context;
        return false;
    }

    @Override
    public void switchAccount(Activity context, CommonSdkLoginInfo loginInfo) {
        this.activity = context;
        // Reuses login, so switching accounts also resets lastLoginTime and reopens the login
        // dialog.
        login(context, loginInfo);
    }

    @Override
    public boolean getAdultInfo(Activity context) {
        this.activity = context;
        return false;
    }

    @Override
    public boolean showPersonView(Activity context) {
        this.activity = context;
        return false;
    }

    @Override
    public void release(Activity context) {
        this.activity = context;
        _65PayManager.getInstance().clearSDKData();

    }

    @Override
    public boolean logout(Activity context) {
        this.activity = context;
        _65PayManager.getInstance().hideFloatButton();
        return false;
    }
}
