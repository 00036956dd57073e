/*
 * Connects the common SDK interface to the Momo game SDK: it registers the app with Momo, starts
 * login and payment by launching MoMoActivity with a request code, fetches order ids from
 * ServerApi, and uploads role data on a background thread. The callBack stored by init is handed
 * to MoMoActivity and read by LogoutReceiver, so init must run before login, charge or any
 * logout broadcast. personalInfo is filled by getChargeMsg and submitExtendData and read by
 * MomoExtendDataTask for the user id. The static isActive flag is shared between setFloatVisible and onAppBackground
 * so that appBecomeActive is sent only after a background transition.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import cn.draritro.commonsdk.MoMoActivity;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.CommonSdkInterface;
import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.immomo.gamesdk.api.MDKInfo;
import com.immomo.gamesdk.api.MDKLaunch;
import com.immomo.gamesdk.api.MDKMomo;
import com.immomo.gamesdk.bean.MDKPersional;
import com.immomo.gamesdk.exception.MDKException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MomoAdapter implements CommonSdkInterface {
    /**
     * Assigned in getChargeMsg and submitExtendData; while it is null, getChargeMsg returns the
     * string "null" and MomoExtendDataTask skips the upload.
     */
    MDKPersional personalInfo;
    private String checkUrl = "https://game-api.immomo.com/game/2/server/app/check";
    CommonSdkCallBack callBack;
    /**
     * Passed as the home URL when the app is registered with Momo in registerMomo.
     */
    private static String momoHomeUrl = "http://www.immomo.com";
    /**
     * Static, so it is shared by all instances; most entry points refresh it, and startWebLogin
     * depends on one of them having run first.
     */
    private static Activity currentActivity;


    //记录登录的时间戳
    static long loginTimestamp = 0;

    /**
     * True after setFloatVisible(true) has reported the app as active; onAppBackground resets it
     * so the next visible call reports active again.
     */
    public static boolean isActive = false;

    /**
     * Registration is skipped without error if either value is empty; init reads the same two
     * values and reports the failure through the callback instead.
     */
    public static void registerMomo(Application application) {
        String appId = PhoneInfoUtil.getAppIdSting(application);
        String MOMOSCHEME = PhoneInfoUtil.getMOMOSCHEME(application);
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(MOMOSCHEME))
            MDKMomo.defaultMDKMomo().registerWithAppinfo(appId, momoHomeUrl, MOMOSCHEME, true, application);
    }

    /**
     * Reports the login on the activity last stored by an instance method, which is null if none
     * has run yet.
     */
    public static void startWebLogin(String renameMark, String type, CommonSdkCallBack callBack) {
        SdkCallbackUtil.loginSuccess(currentActivity, renameMark, type, "momo", callBack);
    }

    /**
     * Acts only when no process of this package is in the foreground; in that case it notifies
     * Momo on every call, whatever isActive was.
     */
    public static void onAppBackground(Activity context) {
        boolean isFroeground = isAppForeground(context);
        if (!isFroeground) {
            isActive = false;
            System.out.println("推到后台isActive==" + isActive);
            MDKMomo.defaultMDKMomo().appBecomeBackgroud();
        }
    }

    /**
     * Scans the running processes for one named exactly like the package and marked
     * IMPORTANCE_FOREGROUND; a null process list counts as background.
     */
    public static boolean isAppForeground(Activity context) {
        ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDebug(boolean debug) {


    }

    /**
     * Reports -1 when the app id or scheme is empty or no Momo instance exists; otherwise it
     * registers LogoutReceiver for the package-prefixed LOGOUT and TOKEN actions and reports 0.
     */
    @Override
    public void init(final Activity activity, CommonSdkInitInfo info, CommonSdkCallBack callBack) {
        this.callBack = callBack;
        currentActivity = activity;
        String appId = PhoneInfoUtil.getAppIdSting(activity);
        String MOMOSCHEME = PhoneInfoUtil.getMOMOSCHEME(activity);
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(MOMOSCHEME)) {
            callBack.initOnFinish("初始化失败,参数为空", -1);
        } else {
            MDKMomo mm = MDKMomo.defaultMDKMomo();
            if (mm == null) {
                callBack.initOnFinish("初始化失败,application未初始化", -1);
            } else {
                //在MomoGameSDK初始化时注册Toten失效的广播
                IntentFilter filter = new IntentFilter();
                //注销账号广播
                filter.addAction(activity.getPackageName() + ".com.immomo.com.LOGOUT");
                //Token过期广播
                filter.addAction(activity.getPackageName() + ".com.immomo.com.TOKEN");
                // The receiver keeps this adapter so that it can report through the callBack
                // assigned above.
                LogoutReceiver logoutReceiver = new LogoutReceiver(this);
                activity.registerReceiver(logoutReceiver, filter);

                callBack.initOnFinish("初始化成功", 0);

            }
        }
    }

    /**
     * Logs out of Momo before re-running login, so the new login does not start from the previous
     * session.
     */
    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo info) {
        currentActivity = activity;
        MDKMomo.defaultMDKMomo().logout();
        login(activity, info);


    }

    /**
     * Opens the Momo personal center every time it is called and always returns true.
     */
    @Override
    public boolean showPersonView(Activity activity) {
        currentActivity = activity;
        Intent intent = new MDKLaunch().getPersionalCenterActivityIntet(activity);
        activity.startActivity(intent);
        return true;
    }

    /**
     * Only a visible=true call made while inactive has any effect; calls with false are ignored.
     */
    @Override
    public void setFloatVisible(Activity activity, boolean isVisible) {
        if (isVisible && !isActive) {
            MDKMomo.defaultMDKMomo().appBecomeActive();
            System.out.println("进入前台isActive==" + isActive);
            isActive = true;
        }
    }

    /**
     * Returns the string "null" when personal info is unavailable, null when the server reply is
     * empty or has no order_id, and the order id otherwise.
     */
    @Override
    public String getChargeMsg(CommonSdkChargeInfo info, Activity activity) {
        try {
            MDKInfo mkdkInfo = new MDKInfo();
            //个人信息
            personalInfo = mkdkInfo.getPersonalInfo();

        } catch (MDKException e1) {
            // On failure personalInfo is cleared so that no earlier value is used.
            personalInfo = null;
            e1.printStackTrace();
        }
        String orderId = null;
        if (personalInfo == null) {
            orderId = "null";
        } else {
            // The Momo user id becomes the charge uid as a decimal string before the order
            // request.
            info.setUid(personalInfo.getUserId() + "");
            String jsonString = ServerApi.getInstance(activity).createOrder(info, "momo");
            try {
                if (!TextUtils.isEmpty(jsonString)) {
                    JSONObject jsonObject = new JSONObject(jsonString);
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

    @Override
    public void release(Activity activity) {

    }

    /**
     * Starts MoMoActivity with requestId 0; the callback travels through a static field on
     * MoMoActivity, not through the intent.
     */
    @Override
    public void login(final Activity activity, CommonSdkLoginInfo info) {
        currentActivity = activity;
        PhoneInfoUtil.isFirst = true;
        MomoAdapter.loginTimestamp = System.currentTimeMillis();
        Intent intent = new Intent(activity, MoMoActivity.class);
        intent.putExtra("requestId", 0);
        MoMoActivity.callback = callBack;
        activity.startActivity(intent);
    }

    /**
     * Same launch path as login, but with requestId 1 and the charge info attached as an extra.
     */
    @Override
    public void charge(Activity activity, CommonSdkChargeInfo info) {
        currentActivity = activity;
        Intent intent = new Intent(currentActivity, MoMoActivity.class);
        MoMoActivity.callback = callBack;
        intent.putExtra("requestId", 1);
        intent.putExtra("info", info);
        currentActivity.startActivity(intent);
    }


    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData data) {
        try {
            personalInfo = new MDKInfo().getPersonalInfo();
        } catch (MDKException e) {
            e.printStackTrace();
        }
        // The upload runs off the calling thread; it uses personalInfo and loginTimestamp from
        // this adapter.
        new Thread(new MomoExtendDataTask(this, activity, data)).start();

        // The provider keeps a reference to data and returns its server id each time Momo asks for
        // it.
        MDKMomo.defaultMDKMomo().setGameServer(new ServerIdProvider(this,data));

    }

    @Override
    public boolean logout(Activity activity) {
        return false;
    }

    @Override
    public boolean getAdultInfo(Activity activity) {
        currentActivity = activity;
        return false;
    }

    @Override
    public boolean showExitView(Activity activity) {
        currentActivity = activity;
        return false;

    }


}
