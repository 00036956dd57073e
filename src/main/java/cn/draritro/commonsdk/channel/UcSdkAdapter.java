/*
 * Connects the common SDK interface to the UC game SDK. init reads the cp, game and server ids,
 * sets orientation and the login widget, and starts UC initialisation. Login, switch, charge, exit
 * and float-button calls then go to UCGameSDK.defaultSDK(), with listener objects that get a
 * reference to this adapter. The activity and callBack fields are set by the entry points and read
 * by notifyCallback, so init must run before any call that reports through callBack. Static
 * helpers give JSON output, MD5 hex hashing and a blocking form-encoded HTTP POST.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.app.Dialog;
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
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class UcSdkAdapter implements CommonSdkInterface {
    /**
     * Reset to false by login, switchAccount and release.
     */
    boolean logged = false;
    Activity activity;
    CommonSdkCallBack callBack;
    Dialog dialog;


    /**
     * Position passed to showFloatButton; both start at 0 and nothing in this class changes them.
     */
    static int floatX = 0;
    static int floatY = 0;

    /**
     * Set to the current wall-clock time at the start of every login.
     */
    static long loginTime = 0;

    private UCCallbackListener callbackListener;

    static String uid;

    Activity getActivity() { return activity; }
    Dialog getDialog() { return dialog; }
    CommonSdkCallBack getCallBack() { return callBack; }
    boolean isLogged() { return logged; }
    static String getUid() { return uid; }
    static long getLoginTime() { return loginTime; }
    static int getFloatX() { return floatX; }
    static int getFloatY() { return floatY; }

    public UcSdkAdapter() {

        // The listener keeps a reference to this adapter, so it can reach the adapter's fields and
        // notifyCallback.
        callbackListener = new CallbackLogger(this);
    }

    private static ObjectMapper jsonMapper = new ObjectMapper();

    static {
        // The mapper is set up once for all instances: dates are written as yyyy-MM-dd, and
        // unknown properties are ignored when reading.
        jsonMapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd"));
        jsonMapper.setDeserializationConfig(jsonMapper.getDeserializationConfig()
                .without(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES));
    }

    public static String toJson(Object object) {
        try {
            return jsonMapper.writeValueAsString(object);
        } catch (Exception e) {
            // sneakyThrow rethrows the original checked exception unchanged; the throw keyword
            // only satisfies the compiler, because the call never returns.
            throw UcSdkAdapter.<RuntimeException>sneakyThrow(e);
        }
    }

    public static String md5(String string) {
        MessageDigest md = null;

        try {

            md = MessageDigest.getInstance("MD5");
            md.reset();
            // Hashing the UTF-8 bytes makes the digest independent of the device's default
            // charset.
            md.update(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] result = md.digest();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < result.length; i++) {
            // toHexString drops leading zeros, so single-digit bytes are padded. For example, 0x0A
            // gives "a", which becomes "0a", and the result is always 32 hex characters.
            if (Integer.toHexString(0xFF & result[i]).length() == 1) {
                sb.append("0").append(Integer.toHexString(0xFF & result[i]));
            } else {
                sb.append(Integer.toHexString(0xFF & result[i]));
            }
        }

        return sb.toString();
    }

    public static String httpPost(String url, String content) {
        StringBuffer sb = new StringBuffer();
        BufferedReader br = null;
        DefaultHttpClient hc = new DefaultHttpClient();
        try {

            HttpParams httpParameters = hc.getParams();
            // The connect and read timeouts are both 20 seconds, and the calling thread blocks
            // until the reply is read or a timeout fires.
            HttpConnectionParams.setConnectionTimeout(httpParameters,
                    20000);
            int timeoutSocket = 20000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            HttpPost post = new HttpPost(url);
            post.setHeader("Content-Type",
                    "application/x-www-form-urlencoded");
            ByteArrayEntity byteEntity = new ByteArrayEntity(content.getBytes("UTF-8"));
            post.setEntity(byteEntity);

            HttpResponse response;

            response = hc.execute(post);
            HttpEntity entity = response.getEntity();

            br = new BufferedReader(new InputStreamReader(
                    entity.getContent()));

            String s;

            // readLine strips line terminators and each line gets \r\n appended, so a one-line
            // body "ok" comes back as "ok\r\n".
            while ((s = br.readLine()) != null) {
                sb.append(s);
                sb.append("\r\n");
            }

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Every failure is only printed. The method then returns whatever was read so far,
            // which can be an empty string but is never null.
            e.printStackTrace();
        }finally {
            if(br!=null){
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            hc.getConnectionManager().shutdown();
        }
        return sb.toString();

    }

    final void createFloatButton(Activity activity) {
        try {
            // Failures to create the button are printed and otherwise ignored.
            UCGameSDK.defaultSDK().createFloatButton(activity, new IdleListener(this));
        } catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
        } catch (UCFloatButtonCreateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置测试模式
     */
    @Override
    public void setDebug(boolean b) {
        if (b) {
            LogUtil.enabled = true;
        } else {
            LogUtil.enabled = false;
        }
    }

    /**
     * 调用UC的退出界面
     *
     * @return 始终返回true
     */
    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;

        // The outcome of UC's exit dialog is delivered to UcExitListener. Returning true tells the
        // caller that this channel shows its own exit UI.
        UCGameSDK.defaultSDK().exitSDK(activity, new UcExitListener(this));
        return true;
    }

    /**
     * 注销UC帐号并通知游戏注销成功
     *
     * @return 始终返回true
     */
    @Override
    public boolean logout(Activity activity) {
        try {


            // Success code 0 is reported right after logout() returns, without waiting for a UC
            // notification. If logout throws, callBack is not told anything.
            UCGameSDK.defaultSDK().logout();
            callBack.logoutOnFinish("注销成功", 0);
        } catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 是否有用户中心
     */
    @Override
    public boolean getAdultInfo(Activity activity) {
        this.activity = activity;
        return false;
    }

    /**
     * 是否悬浮窗显示中
     */
    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    /**
     * 显示或隐藏浮动窗口
     *
     * @param visible  true显示 false隐藏
     */
    @Override
    public void setFloatVisible(Activity activity, boolean visible) {
        // The two branches differ only in the final visibility flag.
        if (visible) {
            try {
                UCGameSDK.defaultSDK().showFloatButton(activity, floatX,
                        floatY, true);
            } catch (UCCallbackListenerNullException e) {
                e.printStackTrace();
            }
        } else {
            try {
                UCGameSDK.defaultSDK().showFloatButton(activity, floatX,
                        floatY, false);
            } catch (UCCallbackListenerNullException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示退出界面
     */
    @Override
    public void release(Activity activity) {
        logged = false;
        // The exit dialog is started first and the float button is destroyed right after, without
        // waiting for the dialog's result.
        UCGameSDK.defaultSDK().exitSDK(activity, new PassiveListener(this));
        UCGameSDK.defaultSDK().destoryFloatButton(activity);
    }

    /**
     * 登陆
     */
    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        PhoneInfoUtil.isFirst = true;

        loginTime = System.currentTimeMillis();
        logged = false;
        try {
            // The login result arrives through LoginListener.
            UCGameSDK.defaultSDK().login(activity, new LoginListener(this));
        } catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注销后重新登陆
     */
    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        logged = false;
        try {
            // If logout throws, login is skipped, so no new login is started.
            UCGameSDK.defaultSDK().logout();
            login(activity, loginInfo);
        } catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化
     */
    @Override
    public void init(Activity activity, final CommonSdkInitInfo sdkInitInfo,
                      CommonSdkCallBack sdkCallBack) {
        this.activity = activity;
        this.callBack = sdkCallBack;

        // 获取gameId和serverId
        String[] parts = PhoneInfoUtil.getKeyId(activity);
        // parts[0] is read as the game id and parts[1] as the server id. Integer.parseInt throws
        // NumberFormatException for non-numeric text, and that exception is not caught here.
        if (parts == null) {
            sdkCallBack.initOnFinish("初始化失败", -1);
            return;
        }
        int cpId = PhoneInfoUtil.getCPID(activity);
        // A cp id of 0 counts as missing and stops initialisation before any UC call.
        if (cpId == 0) {
            sdkCallBack.initOnFinish("cpid 为空", -1);
            return;
        }
        GameParamInfo gpi = new GameParamInfo();
        gpi.setCpId(cpId);
        gpi.setGameId(Integer.parseInt(parts[0]));
        gpi.setServerId(Integer.parseInt(parts[1]));
        FeatureSwitch featureSwitch = new FeatureSwitch(false, false);
        gpi.setFeatureSwitch(featureSwitch);

        if (sdkInitInfo.isLandScape()) {
            UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
        } else {
            UCGameSDK.defaultSDK().setOrientation(
                    UCOrientation.PORTRAIT);
        }
        try {
            // Orientation and the login UI mode are set before initSDK so they are in place when
            // UC initialises.
            UCGameSDK.defaultSDK().setLoginUISwitch(
                    UCLoginFaceType.USE_WIDGET);

            // UcInitListener gets the activity, init info and callback so it can finish the init
            // report itself.
            UCGameSDK.defaultSDK().initSDK(activity, UCLogLevel.DEBUG, false, gpi,
                    new UcInitListener(this, activity, sdkInitInfo, sdkCallBack));
        } catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
        }
        // 注销回调
        try {
            // This listener is registered even if initSDK threw, because the two calls sit in
            // separate try blocks.
            UCGameSDK.defaultSDK().setLogoutNotifyListener(
                    new UcSwitchAccountListener(this, sdkCallBack));

        } catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
        }
    }

    protected void startPay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        // This divides the amount by 100 inside the caller's chargeInfo, so passing the same
        // object in twice divides it twice. Zero is skipped because dividing it would change
        // nothing.
        if (chargeInfo.getAmount() != 0) {
            chargeInfo.setAmount(chargeInfo.getAmount() / 100);
        }

        PaymentInfo payInfo = new PaymentInfo();
        payInfo.setAllowContinuousPay(false);
        payInfo.setRoleName(chargeInfo.getRoleName());
        payInfo.setRoleId(chargeInfo.getRoleId());
        payInfo.setNotifyUrl("http://pay.example/platform_api/?channel=uc&ac=notify");
        // The server id comes from PhoneInfoUtil, not from chargeInfo.
        payInfo.setServerId(PhoneInfoUtil.getServiceID(activity));
        payInfo.setCustomInfo(chargeInfo.getCallBackInfo());
        payInfo.setAmount(chargeInfo.getAmount());
        // The order id, usually the one from getChargeMsg, is passed as the CP transaction number
        // so UC's result can be matched to that order.
        payInfo.setTransactionNumCP(chargeInfo.getOrderId());

        try {
            // The payment result is handled by UcPayListener.
            UCGameSDK.defaultSDK().pay(activity, payInfo, new UcPayListener(this));
        } catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
        }
    }

    /**
     * 充值
     */
    @Override
    public void charge(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity = activity;
        startPay(activity, chargeInfo);
    }

    /**
     * 提交角色数据
     */
    @Override
    public void submitExtendData(Activity context, final CommonSdkExtendData data) {

        // The report task runs on its own thread, at the same time as the UC submission below.
        new Thread(new UcLoginReportTask(this, context, data)).start();
        JSONObject object;
        try {
            // The role data is sent to UC as a "loginGameRole" record. JSON and SDK failures are
            // printed, with no callback.
            object = new JSONObject();
            object.put("roleId", data.getRoleId());
            object.put("roleName", data.getRoleName());
            object.put("roleLevel", data.getRoleLevel());
            object.put("zoneId", data.getServceId());
            object.put("zoneName", data.getServceName());
            UCGameSDK.defaultSDK().submitExtendData("loginGameRole",
                    object);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向服务器下单
     *
     * @return 订单号，未登录时返回"null"
     */
    @Override
    public String getChargeMsg(CommonSdkChargeInfo chargeInfo,
                               Activity activity) {

        String orderId = null;
        // With no uid, the literal string "null" is returned. A Java null is returned instead when
        // the server reply is empty, cannot be parsed, or has no order_id.
        if (TextUtils.isEmpty(uid)) {
            orderId = "null";

        } else {
            chargeInfo.setUid(uid);
            // The uid is written into chargeInfo before the order is created under the "uc"
            // channel tag.
            String orderInfo = ServerApi.getInstance(activity).createOrder(chargeInfo, "uc");
            if (!TextUtils.isEmpty(orderInfo)) {
                try {
                    JSONObject orderJson = new JSONObject(orderInfo);
                    if (orderJson.has("order_id")) {
                        orderId = orderJson.getString("order_id");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }
        return orderId;

    }

    void notifyCallback(int c) {
        // Uses whatever activity and callBack were stored most recently, so it depends on init
        // having set callBack.
        SdkCallbackUtil.loginFailed(activity, callBack, c);
    }

    // rethrows the given exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast is not checked at runtime and any Throwable escapes. The
        // RuntimeException return type lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }

}
