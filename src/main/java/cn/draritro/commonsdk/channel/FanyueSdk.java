/*
 * Connects CommonSdkInterface to FanyueManager under the "fanyue" tag. login and switchAccount
 * show the login view and charge shows the pay view, each with a LoginPayHandler that fills
 * loginInfo and uid and answers through callBack. Orders in getChargeMsg and the role-login report
 * in submitExtendData, which a LoginReportTask thread carries out, both wait for a non-empty uid.
 * Nearly every method also records the latest Activity, which the handler and reportResult use for
 * the login callbacks.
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
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.fanyue.fygamesdk.FanyueManager;
import com.fanyue.fygamesdk.LoginCallbackInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter from CommonSdkInterface to FanyueManager. init must run before login, pay, float and
 * exit calls, because only init sets manager.
 */
public class FanyueSdk implements CommonSdkInterface {

    /**
     * The package-private fields are read and written directly by LoginPayHandler and
     * LoginReportTask.
     */
    Activity activity;
    CommonSdkCallBack callBack;
    /**
     * It is static, so all instances share it. login records the time here and LoginReportTask
     * subtracts it to get the elapsed seconds.
     */
    static long launchTime = 0;
    String uid = null;
    private FanyueManager manager;
    private Handler handler;
    LoginCallbackInfo loginInfo = null;

    public FanyueSdk() {
        handler = new LoginPayHandler(this);
    }

    /**
     * Fetches its own FanyueManager, so it works without init or an instance. Null data is
     * skipped, and a non-numeric server id throws NumberFormatException.
     */
    public static void createRole(Activity activity, CommonSdkExtendData extendData) {
        if (extendData != null) {
            FanyueManager manager = FanyueManager.getInstance(activity);
            manager.gameRoleCreate(Integer.parseInt(extendData.getServceId()), extendData.getServceName(), extendData.getRoleId(), extendData.getRoleName());
        }
    }

    @Override
    public String getChargeMsg(CommonSdkChargeInfo thirdPayInfo, Activity activity) {
        String order_id = null;

        // With no login it answers the string "null". With a uid it answers Java null when the
        // reply is empty, is not valid JSON or has no order_id.
        if (TextUtils.isEmpty(uid)) {  // 需要登录才能下订单
            order_id = "null";
        } else {
            thirdPayInfo.setUid(uid);
            ServerApi api = ServerApi.getInstance(activity);
            String result = api.createOrder(thirdPayInfo, "fanyue");
            try {
                if (!TextUtils.isEmpty(result)) {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("order_id")) {
                        order_id = jsonObject.getString("order_id");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return order_id;
    }

    void reportResult(int code) {
        SdkCallbackUtil.loginFailed(activity, callBack, code);
    }

    @Override
    public void charge(Activity activity, CommonSdkChargeInfo thirdPayInfo) {
        this.activity = activity;
        // A zero amount sets the flag to false and any other amount sets it to true. The amount is
        // divided by 100 before it is passed, so 1200 is passed as 12.
        if (thirdPayInfo.getAmount() == 0) {
            try {
                manager.showPayView(Integer.valueOf(thirdPayInfo.getServerId()),
                        thirdPayInfo.getServerName(), thirdPayInfo.getRoleId(), thirdPayInfo.getRoleName(), Integer.valueOf(thirdPayInfo.getRoleLevel()),
                        (short) 4610, handler, (thirdPayInfo.getAmount() / 100), false, thirdPayInfo.getCallBackInfo());
            } catch (Exception e) {
                // A server id or role level that is not a number is caught here, so the pay view
                // never appears and no charge result follows.
                e.printStackTrace();
            }
            return;
        }
        try {

            manager.showPayView(Integer.valueOf(thirdPayInfo.getServerId()),
                    thirdPayInfo.getServerName(), thirdPayInfo.getRoleId(), thirdPayInfo.getRoleName(), Integer.valueOf(thirdPayInfo.getRoleLevel()),
                    (short) 4610, handler, (thirdPayInfo.getAmount() / 100), true, thirdPayInfo.getCallBackInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 角色登录在这里上报
     */
    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        if (!TextUtils.isEmpty(uid) && extendData != null) {
            // The uid check means a login callback has already run, so launchTime is set. The
            // report is done on a new thread.
            new Thread(new LoginReportTask(this, activity, extendData)).start();
        }
    }

    @Override
    public void init(final Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        manager = FanyueManager.getInstance(activity);
        // Unlike the "fyduowan" channel, init here only fetches the manager, then reports code 0
        // at once.
        callBack.initOnFinish("初始化完成", 0);
    }


    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        PhoneInfoUtil.isFirst = true;
        launchTime = System.currentTimeMillis();
        // The login outcome arrives later as message 4609 on handler. isFirst and launchTime are
        // reset first.
        manager.showLoginView(handler, (short) 4609);

    }

    @Override
    public void setFloatVisible(Activity activity, boolean isShow) {
        this.activity = activity;
        if (isShow) {
            manager.addFloatView(activity, 0, (short) 255);
        } else {
            manager.removeFloatView();
        }
    }

    @Override
    public void setDebug(boolean arg0) {
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // The exit, person, adult and logout methods only record the activity and return false.
        return false;
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        // uid is kept, so a -2 result from this new login falls back to the previous uid.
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
        this.activity = activity;
        manager.recycle();
    }


    @Override
    public boolean logout(Activity activity) {
        this.activity = activity;
        return false;
    }

}
