/*
 * Adapts one game SDK to the CommonSdkInterface contract. init must run first, because it stores
 * the activity and the CommonSdkCallBack that every listener later reports through. login records
 * the login time and opens the SDK login screen. charge maps charge info onto a PaymentInfo and
 * hands results to YoulePayListener. submitExtendData hands role data to ServerSelectTask on a new
 * thread. The static uid and loginTime are shared with those helper classes.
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
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.xdwan.gamesdk.XDwanGameSdk;
import com.xdwan.gamesdk.bean.PaymentInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class YouleChannel implements CommonSdkInterface {

    private final String channelName = "youle";

    /**
     * 当前登录用户的 uid，为空表示未登录
     */
    public static String uid = "";
    /**
     * Set when login runs and read by ServerSelectTask to work out how many seconds the session
     * has lasted.
     */
    static long loginTime = 0L;
    /**
     * Assigned only in init. charge and every listener use it without a null check, so init must
     * come first.
     */
    CommonSdkCallBack callBack;
    Activity activity;


    @Override
    public String getChargeMsg(CommonSdkChargeInfo commonSdkChargeInfo, Activity activity) {
        String orderId = null;
        if (TextUtils.isEmpty(uid)) {
            return "null";
        }

        commonSdkChargeInfo.setUid(uid);

        String string = ServerApi.getInstance(activity).createOrder(
                commonSdkChargeInfo, channelName);
        try {
            if (!TextUtils.isEmpty(string)) {
                JSONObject jsonOrderId = new JSONObject(string);
                if (jsonOrderId.has("order_id")) {
                    orderId = jsonOrderId.getString("order_id");
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        return orderId;

    }

    @Override
    public void setFloatVisible(final Activity activity, final boolean visible) {
    }

    /**
     * Reports a login failure with the given code, using the activity and callback stored earlier.
     */
    void notifyCallBack(int responseCode) {
        SdkCallbackUtil.loginFailed(activity, callBack, responseCode);
    }

    @Override
    public void setDebug(boolean debug) {
    }

    @Override
    public void charge(final Activity activity, CommonSdkChargeInfo commonSdkChargeInfo) {
        this.activity = activity;
        PaymentInfo info = new PaymentInfo();

        try {
            // Integer.valueOf throws NumberFormatException when the server id or role level is not
            // numeric. The catch below turns that into chargeOnFinish with code -1.
            info.setServerId(Integer.valueOf(commonSdkChargeInfo.getServerId()));
            info.setGameRole(commonSdkChargeInfo.getRoleName());
            info.setRoleLevel(Integer.valueOf(commonSdkChargeInfo.getRoleLevel()));
            info.setExtraInfo(commonSdkChargeInfo.getCallBackInfo());
            // The amount is divided by 100 before it is turned into a string.
            info.setAmount("" + commonSdkChargeInfo.getAmount() / 100);
            YoulePayListener payListener = new YoulePayListener(this);
            XDwanGameSdk.getInstance(activity).showPay(activity, info, payListener);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.log(e.getMessage());
            callBack.chargeOnFinish("参数转换出错", -1);
        }

    }

    @Override
    public boolean logout(Activity activity) {
        return false;
    }

    @Override
    public void login(final Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
        // Calling login again, as switchAccount does, resets loginTime and so restarts the
        // session-length count.
        this.activity = activity;
        loginTime = System.currentTimeMillis();
        XDwanGameSdk.getInstance(activity).showLogin(activity, new YouleLoginListener(this));
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void release(Activity activity) {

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
    public void init(Activity activity, CommonSdkInitInfo commonSdkInitInfo,
                      CommonSdkCallBack callback) {
        this.activity = activity;
        this.callBack = callback;
        // 横屏传 17，竖屏传 18
        byte orientationByte;
        if (commonSdkInitInfo.isLandScape()) {
            orientationByte = 17;
        } else {
            orientationByte = 18;
        }
        XDwanGameSdk.getInstance(activity).initSdk(activity, orientationByte, new YouleInitListener(this, callback));
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData commonSdkExtendData) {
        // Runs on its own thread, so the server submission and SDK call do not block the caller.
        Thread thread = new Thread(new ServerSelectTask(this, activity, commonSdkExtendData));
        thread.start();
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
        login(activity, commonSdkLoginInfo);
    }
}
