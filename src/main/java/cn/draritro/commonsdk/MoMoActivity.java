/*
 * Hosts one login flow or H5 charge flow through the MDKMomo SDK and reports the outcome to the
 * static callback. onCreate picks the flow from the intent extra "requestId". Results come back
 * through onActivityResult or the login listener, and each notify method calls the callback and
 * then finishes the activity. The static isActive flag is shared by all instances and keeps the
 * appBecomeActive and appBecomeBackgroud calls paired as the app moves between foreground and
 * background.
 */
package cn.draritro.commonsdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.util.LogUtil;

import com.immomo.gamesdk.api.LoginListener;
import com.immomo.gamesdk.api.MDKMomo;
import com.immomo.gamesdk.bean.MDKPersional;
import com.immomo.gamesdk.trade.MDKTrade;

import java.util.Iterator;
import java.util.List;

public class MoMoActivity extends Activity {

    MDKPersional persional;
    private final String channel = "momo";

    private int requestId;
    String checkUrl = "https://game-api.immomo.com/game/2/server/app/check";

    private CommonSdkChargeInfo chargeInfo;
    private static String homeUrl = "http://www.immomo.com";
    /**
     * Must be assigned before this activity starts, because every notify method dereferences it.
     */
    public static CommonSdkCallBack callback;

    private void startH5Pay(CommonSdkChargeInfo chargeInfo2) {
        Intent intent = new MDKTrade().getH5Intent(chargeInfo2.getProductId(), chargeInfo2.getOrderId(), this);
        // onActivityResult matches request code 272 to route the trade result.
        startActivityForResult(intent, 272);
    }

    /**
     * The field initializer runs before onCreate, so the listener already exists when startLogin
     * or loginWithAuth pass it to the SDK.
     */
    private LoginListener loginListener = new LoginCallback(this);

    private void startLogin() {
        MDKMomo.defaultMDKMomo().login(loginListener, this);
    }

    protected void notifyChargeCancelled() {
        CommonBackChargeInfo info = new CommonBackChargeInfo();
        info.statusCode = -2;
        info.desc = "充值流程未完成";
        callback.chargeOnFinish(info.toString(), info.statusCode);
        finish();
    }

    void notifyLoginResult(int loginResult) {
        CommonBackLoginInfo backLoginInfo = CommonBackLoginInfo.getInstance();
        backLoginInfo.timestamp = System.currentTimeMillis() + "";
        backLoginInfo.statusCode = loginResult;
        callback.loginOnFinish(backLoginInfo.toString(), backLoginInfo.statusCode);
        finish();
    }

    protected void notifyChargeSuccess() {
        CommonBackChargeInfo info = new CommonBackChargeInfo();
        info.statusCode = 0;
        info.desc = "充值流程完成";
        callback.chargeOnFinish(info.toString(), info.statusCode);
        finish();
    }

    /**
     * Looks for a running process named after this package with foreground importance; a null
     * process list counts as background.
     */
    public boolean isAppForeground()
    {
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
        if (procList != null)
        {
            Iterator ite = procList.iterator();
            while (ite.hasNext())
            {
                ActivityManager.RunningAppProcessInfo appProcInfo = (ActivityManager.RunningAppProcessInfo) ite
                        .next();

                if (appProcInfo.processName.equals(packName)

                        && appProcInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 272: H5 trade page, 122: Momo login authorization
        if (requestCode == 272) {
            if (resultCode == RESULT_OK) {
                String mTradeNumber = data.getStringExtra("trade_number");
                LogUtil.log(" 支付成功, 交易流水号: "+ mTradeNumber);
                notifyChargeSuccess();
            } else if (resultCode == RESULT_CANCELED) {
                Log.d("GotoPayItem", "用户主动放弃了交易");
                notifyChargeCancelled();
            } else if (resultCode == 30210) {
                data.getStringExtra("product_id");
                data.getStringExtra("trade_number");
                data.getStringExtra("trade_extendnumber");
            } else if (resultCode == 40500) {
                notifyChargeCancelled();
            } else if (resultCode == 40323) {
                // An "iep" of "-1" only shows a waiting toast and leaves the callback unnotified;
                // any other value is reported as cancelled.
                if ( data.getStringExtra("iep").equals("-1")) {
                    Toast.makeText(this, "等待好友支付结果", Toast.LENGTH_LONG).show();
                } else {
                    notifyChargeCancelled();
                }
            } else if (data != null) {
                Toast.makeText(this, data.getStringExtra("emsg"), Toast.LENGTH_LONG).show();
                notifyChargeCancelled();
            } else {
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                notifyChargeCancelled();
            }
        } else if (requestCode == 122) {
            // The raw login authorization result and loginListener are passed to the SDK
            // unchanged.
            MDKMomo.defaultMDKMomo().loginWithAuth(requestCode, resultCode, data, loginListener, this);
        }
        // finish runs for every request code, so the activity also closes in branches that send no
        // callback, such as 30210 or the waiting toast.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        {
            // 0 is also the default when the extra is absent, so a bare intent starts login;
            // values other than 0 and 1 start nothing and leave the activity open.
            requestId = getIntent().getIntExtra("requestId", 0);
            if (requestId == 0) {
                startLogin();
            } else if (requestId == 1) {
                chargeInfo = (CommonSdkChargeInfo) getIntent()
                        .getSerializableExtra("info");
                startH5Pay(chargeInfo);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    static {
        // Static initializers run in text order, so the declaration below assigns false again;
        // either way, the first onResume sees false.
        isActive = false;
    }

    public static boolean isActive = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Because isActive is static, only the first resume after a background transition notifies
        // the SDK, not every resume of this activity.
        if (!isActive) {
            MDKMomo.defaultMDKMomo().appBecomeActive();
            System.out.println("进入前台isActive==" + isActive);
            isActive = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop also fires when another of the app's own screens covers this one; the foreground
        // check limits the background notice to the whole app leaving the foreground.
        if (!isAppForeground()) {
            isActive = false;
            System.out.println("推到后台isActive==" + isActive);
            MDKMomo.defaultMDKMomo().appBecomeBackgroud();
        }
    }
}
