package cn.draritro.commonsdk.api;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * sdk 后台接口：下单、角色上报、登录校验、激活等。每个请求都是向后台地址（清单配置
 * commonsdk.server_url）POST 表单，ac 指明操作，channel 为渠道标记；返回后台的应答原文，
 * 没有网络、请求失败或状态码不是 200 时返回 null。调用方在后台线程里调用。
 */
public class ServerApi {

    private static final int TIMEOUT = 15000;

    private final Context context;

    private ServerApi(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ServerApi getInstance(Context context) {
        return new ServerApi(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 下单，应答 {"order_id": "..."}。
     */
    public String createOrder(CommonSdkChargeInfo info, String channel) {
        return requestServer("order", channel, orderParams(info));
    }

    /**
     * 熊猫玩下单，应答 {"serial", "app_order_id"}。
     */
    public String requestChargeOrder(CommonSdkChargeInfo info, String channel, String signKey) {
        HashMap<String, String> params = orderParams(info);
        params.put("sign_key", signKey == null ? "" : signKey);
        return requestServer("order_xmwan", channel, params);
    }

    /**
     * vivo 下单，应答 {"vivoSignature", "vivoOrder"}。
     */
    public String requestSignedOrder(CommonSdkChargeInfo info, String channel) {
        return requestServer("order_vivo", channel, orderParams(info));
    }

    /**
     * 角色数据上报；onlineTime 为登录后的秒数。
     */
    public String submitExtendData(String uid, CommonSdkExtendData data, String onlineTime, String channel) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        params.put("server_id", data.getServceId());
        params.put("server_name", data.getServceName());
        params.put("role_id", data.getRoleId());
        params.put("role_name", data.getRoleName());
        params.put("role_level", data.getRoleLevel());
        params.put("user_money", data.getUserMoney());
        params.put("vip_level", data.getVipLevel());
        params.put("online_time", onlineTime);
        return requestServer("extend_data", channel, params);
    }

    /**
     * 魅族登录校验，应答 {"code": 200} 为通过。
     */
    public String verifyLogin(String uid, String appId, String session, String channel) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        params.put("session", session);
        params.put("channel_app_id", appId);
        return requestServer("verify_login", channel, params);
    }

    /**
     * 向 url 校验登录，keys 为渠道参数，postData 为渠道的登录数据。
     */
    public String verifyLogin(String[] keys, String token, String postData, String url, String channel) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ac", "verify_login");
        params.put("channel", channel);
        params.put("keys", TextUtils.join("|", keys));
        params.put("token", token);
        params.put("data", postData);
        return requestPost(url, params);
    }

    /**
     * uc 登录校验，应答 {"state": {"code": 1}, "data": {"accountId", "ucid", "nickName"}}。
     */
    public String verifySid(String sid, Activity activity) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sid", sid);
        return requestServer("verify_login", "uc", params);
    }

    /**
     * 联想登录校验，应答为用户 id 原文，校验不通过时为空。
     */
    public String verifyLoginToken(String token) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        return requestServer("verify_login", "lenovo", params);
    }

    /**
     * 掌阅登录校验，应答 {"code": 0} 为通过。
     */
    public String verifyToken(String appId, String uid, String session, String version) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("channel_app_id", appId);
        params.put("uid", uid);
        params.put("session", session);
        params.put("version", version);
        return requestServer("verify_login", "zhangyue", params);
    }

    /**
     * 向 url 校验账号，应答 {"errno": 1000, "data": {"uid"}} 为通过。
     */
    public String verifyAccount(String url, String account, String sign) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ac", "verify_login");
        params.put("channel", "linyou");
        params.put("account", account);
        params.put("sign", sign);
        return requestPost(url, params);
    }

    /**
     * 天玩登录，应答 {"status": 100} 为通过。
     */
    public String login(String userName, String password, String sign, String token) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_name", userName);
        params.put("password", password);
        params.put("sign", sign);
        params.put("token", token);
        return requestServer("verify_login", "tianwan", params);
    }

    /**
     * 酷派用授权码换 token，应答 {"openid", "access_token"}。
     */
    public String requestToken(String authCode, String appId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("code", authCode);
        params.put("channel_app_id", appId);
        return requestServer("access_token", "coolpad", params);
    }

    /**
     * 360 用 access token 取用户信息，应答 {"id", "name", "avatar"}。
     */
    public String getUserInfo(String accessToken) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", accessToken);
        return requestServer("user_info", "360", params);
    }

    /**
     * 魅族支付签名，应答 {"code": 200, "value": "{\"sign\", \"sign_type\"}"}。
     */
    public String requestPaySign(String orderJson) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("order", orderJson);
        return requestServer("pay_sign", "mz", params);
    }

    /**
     * 上报渠道的支付结果。
     */
    public String reportPayResult(String channel, JSONObject payData) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("data", payData.toString());
        return requestServer("pay_report", channel, params);
    }

    /**
     * 查询设备的激活状态，应答 {"state": true}。
     */
    public String queryActiveState(String deviceKey) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("device", deviceKey);
        return requestServer("active", "", params);
    }

    private HashMap<String, String> orderParams(CommonSdkChargeInfo info) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", info.getUid());
        params.put("amount", info.getAmount() + "");
        params.put("rate", info.getRate() + "");
        params.put("server_id", info.getServerId());
        params.put("server_name", info.getServerName());
        params.put("role_id", info.getRoleId());
        params.put("role_name", info.getRoleName());
        params.put("product_id", info.getProductId());
        params.put("product_name", info.getProductName());
        params.put("callback_url", info.getCallbackURL());
        params.put("callback_info", info.getCallBackInfo());
        return params;
    }

    private String requestServer(String action, String channel, HashMap<String, String> params) {
        String serverUrl = PhoneInfoUtil.getServerUrl(context);
        if (TextUtils.isEmpty(serverUrl)) {
            LogUtil.log("没有配置后台地址 commonsdk.server_url");
            return null;
        }
        params.put("ac", action);
        params.put("channel", channel);
        params.put("app_id", PhoneInfoUtil.getAppIdSting(context));
        return requestPost(serverUrl, params);
    }

    /**
     * 向 url POST 表单，返回应答原文。
     */
    public String requestPost(String url, Map<String, String> params) {
        if (!isNetworkAvailable(context)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtil.log("请求失败 " + url, connection.getResponseCode());
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                result.write(buffer, 0, count);
            }
            in.close();
            String reply = result.toString("UTF-8");
            LogUtil.log(params.get("ac"), reply);
            return reply;
        } catch (Exception e) {
            LogUtil.log("请求失败 " + url, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
