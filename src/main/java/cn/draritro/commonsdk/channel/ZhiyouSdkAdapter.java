/*
 * Binds the common SDK interface to a channel SDK reached through the SdkProxy singleton. init
 * checks the configuration and hands initialisation to the SDK, whose result comes back through
 * ZhiyouInitListener. Login, exit, resume and pay results likewise arrive in handler objects that
 * receive this adapter. Orders are created on the server under the channel tag "huanliu" using the
 * userId field, and extend data is reported on a new thread for each call.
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
import cn.draritro.commonsdk.util.AmountUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.zhiyou.common.PayData;
import com.zhiyou.proxy.SdkProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhiyouSdkAdapter implements CommonSdkInterface {

    Activity activity;
    CommonSdkCallBack callBack;
    /**
     * getChargeMsg refuses to create an order while this is null or empty and returns the string
     * "null".
     */
    String userId=null;
    /**
     * Static, so it holds the time of whichever adapter instance called login last.
     */
    static  long  loginTime=0;
    private String[] configData;

    /**
     * Static, so it can be forwarded from an activity's onStop without an adapter instance.
     */
    public static void onStop(Activity activity) {
        SdkProxy.getInstance().onStop(activity);
    }

    @Override
    public void setFloatVisible( Activity activity, boolean visible) {
        this.activity = activity;
        SdkProxy sdkProxy = SdkProxy.getInstance();
        if (sdkProxy != null) {
            if (visible) {
                SdkProxy.getInstance().onResume(activity, new ResumeListener(this));
                // The floating bar is shown only when the SDK already holds a user with a
                // non-empty id; resuming happens either way.
                boolean bool = TextUtils.isEmpty(SdkProxy.getInstance().getUserData().getId());
                if (!bool) {
                    SdkProxy.getInstance().showbar(activity, true);
                }
            } else {
                // Hiding runs in the reverse order: the bar is hidden first, then the SDK is
                // paused.
                SdkProxy.getInstance().showbar(activity, false);
                SdkProxy.getInstance().onPause(activity);
            }
        }
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        SdkProxy sdkProxy = SdkProxy.getInstance();
        // The exit dialog and its outcome are left to the SDK and ExitResultHandler; this method
        // returns true whatever the user chooses.
        sdkProxy.onExit(activity, new ExitResultHandler(this));
        return true;
    }

    @Override
    public void setDebug(boolean isdebug) {

    }

    @Override
    public void switchAccount( Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        login(this.activity, loginInfo);
    }
    @Override
    public boolean getAdultInfo(Activity activity) {
       this.activity=activity;
        return false;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity=activity;
        return false;
    }

    @Override
    public void release(Activity activity) {
        this.activity=activity;
    }

    @Override
    public boolean logout(Activity activity) {
       this.activity=activity;
        SdkProxy sdkProxy = SdkProxy.getInstance();
        if (sdkProxy != null) {
            SdkProxy.getInstance().logout(activity);
        }
        return true;
    }

    @Override
    public String getChargeMsg(CommonSdkChargeInfo chargeInfo,Activity activity) {
        // Returns the server's order_id, the string "null" without a user id, and null when the
        // response is empty, lacks order_id, or fails to parse.
        String uid = null;
        if (TextUtils.isEmpty(userId)) {
            uid = "null";
        } else {

            chargeInfo.setUid(userId);
            String response = ServerApi.getInstance(activity).createOrder(
                    chargeInfo,
                    "huanliu");
            try {
                if (!TextUtils.isEmpty(response)) {
                    JSONObject object = new JSONObject(response);
                    if (object.has("order_id")) {
                        uid = object.getString("order_id");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return uid;
    }



    @Override
    public void charge(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity=activity;
        String moneyName = PhoneInfoUtil.getAppName(activity);
        // Example: amount 600 and rate 10 give 6.0 × 10 = 60 goods, so the product name sent is
        // "60" plus the product name, while the money unit is the bare product name.
        int atoms = (int) AmountUtil.multiply(AmountUtil.divide(chargeInfo.getAmount(), 100), chargeInfo.getRate());
        String goods = atoms + "" + chargeInfo.getProductName();
        String gameId = PhoneInfoUtil.getAssetsPropertiesData(this.activity, "shzy_config.properties", "GAMEID");

        PayData para = new PayData();
        para.setAppName(moneyName);
        para.setAppNickName(chargeInfo.getRoleName()+"");
        para.setCustomTradeNum(chargeInfo.getOrderId());
        para.setProductId(chargeInfo.getProductId());
        para.setProductName(goods);
        para.setMoneyAmount(String.valueOf(chargeInfo.getAmount()));
        para.setGoodsNum(String.valueOf(atoms));
        para.setExchangeRate(String.valueOf(chargeInfo.getRate()));
        para.setMoneyUnit(chargeInfo.getProductName());
        para.setSubChannel("100");
        para.setServerId(chargeInfo.getServerId());
        // The ext field joins the GAMEID read from shzy_config.properties and the order id with
        // "||", for example "G1||A100".
        para.setAppExt(gameId + "||" + chargeInfo.getOrderId());

        SdkProxy.getInstance().pay(activity, para, new ZhiyouPayResultHandler(this));

    }

    @Override
    public void submitExtendData(final Activity activity,  CommonSdkExtendData extendData) {
        Thread thread = new Thread(new ExtendDataReportTask(this,extendData, activity));
        thread.start();
    }

    @Override
    public void init(final Activity activity,  CommonSdkInitInfo initInfo,  CommonSdkCallBack sdkCallBack) {
        this.activity=activity;
        callBack=sdkCallBack;

        // Only the presence of configData matters here: a null or empty array aborts init.
        configData=PhoneInfoUtil.getKeyId(this.activity);
        // A null initInfo fails before the config is checked; neither failure case makes any SDK
        // call.
        if (initInfo == null) {
            sdkCallBack.initOnFinish("初始化失败,CommonSdkInitInfo为空", -1);
        }else{
            if (configData!=null &&configData.length>0){
                SdkProxy.getInstance().init(activity, new ZhiyouInitListener(this,sdkCallBack));
            }else{
                sdkCallBack.initOnFinish("初始化失败,参数为空", -1);
            }
        }
    }
    @Override
    public void login(final Activity activity,  CommonSdkLoginInfo loginInfo) {
        this.activity=activity;

        PhoneInfoUtil.isFirst=true;
        loginTime=System.currentTimeMillis();
        // No login info is passed on; the result goes to ZhiyouLoginResultHandler, which is given
        // this adapter and the activity.
        SdkProxy.getInstance().login(activity, null, new ZhiyouLoginResultHandler(this,activity));
    }

}
