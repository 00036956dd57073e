/*
 * Adapts the Tencent QQ / WeChat login (WeGame) and the Unipay plug-in to CommonSdkInterface
 * (channel "yaowanqq"). init binds Unipay with UnipayCallbackHandler, which reports each payment
 * to handler (9000 paid, 0 not paid, -2 login needed) and, when paid, to the server. The login
 * record, platform and activity are static so the helpers and the lifecycle hooks that
 * CommonSdkManger calls without an activity can read them.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.CommonSdkInterface;
import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.entry.QQuserInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.tencent.msdk.WeGame;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentChannel implements CommonSdkInterface, WeGame.LoginListener {

    /**
     * 登录信息，为空表示未登录
     */
    static QQuserInfo userInfo;
    /**
     * 登录的平台：WeGame.QQPLATID 或微信
     */
    static int platform;
    static Activity activity;
    CommonSdkCallBack callBack;
    UnipayPlugAPI unipayAPI;
    /**
     * 最近一次支付的结果码
     */
    int payResultCode;
    /**
     * 当前充值的订单号、元宝兑换比例（realSaveNum 除以它得到金额）和类型（1 定额，0 不定额）
     */
    String orderId;
    int rate = 1;
    int payType;

    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 9000:
                    SdkCallbackUtil.chargeResult(callBack, 0);
                    break;
                case -2:
                    LogUtil.log("支付需要重新登录");
                    SdkCallbackUtil.chargeResult(callBack, -2);
                    break;
                default:
                    SdkCallbackUtil.chargeResult(callBack, -2);
                    break;
            }
        }
    };

    @Override
    public void init(Activity act, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
        activity = act;
        this.callBack = callBack;
        if (PhoneInfoUtil.getAppId(act) == 0) {
            callBack.initOnFinish("缺少参数，初始化失败", -1);
            return;
        }
        WeGame.getInstance().init(act);
        unipayAPI = new UnipayPlugAPI(act);
        unipayAPI.setCallBack(new UnipayCallbackHandler(this));
        unipayAPI.bindUnipayService();
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity act, CommonSdkLoginInfo info) {
        activity = act;
        PhoneInfoUtil.isFirst = true;
        WeGame.getInstance().login(act, this);
    }

    @Override
    public void onLogin(int flag, int platId, String openId, String accessToken, String payToken, String pf,
            String pfKey) {
        if (flag != 0) {
            SdkCallbackUtil.loginFailed(activity, callBack, -1);
            return;
        }
        QQuserInfo info = new QQuserInfo();
        info.openid = openId;
        info.uid = openId;
        info.accessToken = accessToken;
        info.payToken = payToken;
        info.pf = pf;
        info.pkey = pfKey;
        userInfo = info;
        platform = platId;
        SdkCallbackUtil.loginSuccess(activity, openId, "", "yaowanqq", callBack);
    }

    @Override
    public void switchAccount(Activity act, CommonSdkLoginInfo info) {
        userInfo = null;
        login(act, info);
    }

    @Override
    public String getChargeMsg(CommonSdkChargeInfo info, Activity act) {
        if (userInfo == null) {
            return "null";
        }
        info.setUid(userInfo.openid);
        String order = null;
        String result = ServerApi.getInstance(act).createOrder(info, "yaowanqq");
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject json = new JSONObject(result);
                if (json.has("order_id")) {
                    order = json.getString("order_id");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return order;
    }

    @Override
    public void charge(Activity act, CommonSdkChargeInfo info) {
        activity = act;
        orderId = info.getOrderId();
        rate = info.getRate() > 0 ? info.getRate() : 1;
        payType = info.getAmount() > 0 ? 1 : 0;
        QQuserInfo user = userInfo == null ? new QQuserInfo() : userInfo;
        unipayAPI.pay(user.openid, user.accessToken, user.pf, user.pkey, PhoneInfoUtil.getServiceID(act) + "",
                info.getAmount() / 100 * rate, payType == 1);
    }

    @Override
    public void submitExtendData(Activity act, CommonSdkExtendData data) {
        if (userInfo != null) {
            new Thread(new QQLoginReportRunnable(this, act, data)).start();
        }
    }

    @Override
    public void release(Activity act) {
    }

    @Override
    public boolean showExitView(Activity act) {
        return false;
    }

    @Override
    public boolean getAdultInfo(Activity act) {
        return false;
    }

    @Override
    public boolean logout(Activity act) {
        return false;
    }

    @Override
    public void setFloatVisible(Activity act, boolean visible) {
    }

    @Override
    public boolean showPersonView(Activity act) {
        return false;
    }

    @Override
    public void setDebug(boolean debug) {
        LogUtil.enabled = debug;
    }

    public static void onNewIntent(Intent intent) {
        WeGame.getInstance().onNewIntent(intent);
    }

    public static void onPause() {
        WeGame.getInstance().onPause();
    }

    public static void onResume() {
        WeGame.getInstance().onResume();
    }
}
