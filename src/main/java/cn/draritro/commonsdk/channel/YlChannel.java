/*
 * Adapts the common SDK interface to the YL game SDK. init reports success at once without calling
 * the SDK, and it stores the Activity and callback that the login, register and payment callbacks
 * read later. The logged-in user is known only through userName, which YlLoginCallback or
 * YlRegisterCallback set. getChargeMsg and charge both depend on it.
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

import com.yx19196.bean.OrderInfoVo;
import com.yx19196.utils.YLGameSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class YlChannel implements CommonSdkInterface {

    Activity activity;
    CommonSdkCallBack callBack;
    /**
     * Empty until a login or register callback succeeds; it is used as both the uid and the
     * payment user name.
     */
    String userName;

    @Override
    public String getChargeMsg(CommonSdkChargeInfo payInfo, Activity activity) {
        String order = null;

        // Returns the text "null" when nobody is logged in. It returns a null reference when the
        // server data is empty, has no order_id, or is not valid JSON.
        if (TextUtils.isEmpty(userName)) {
            order = "null";
        } else {

            // The user name serves as the uid and must be set before the order request is built
            // from payInfo.
            payInfo.setUid(userName);
            String data = ServerApi.getInstance(activity).createOrder(payInfo, "yl");

            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("order_id")) {
                        order = jsonObject.getString("order_id");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return order;

    }

    @Override
    public void charge(Activity activity, CommonSdkChargeInfo payInfo) {
        OrderInfoVo orderInfoVo = new OrderInfoVo(); // 初始化订单信息对象
        // Divides the amount by 100 and then converts it to a string, so 600 is sent as "6".
        orderInfoVo.setAmount(payInfo.getAmount() / 100 + ""); // 设置订单金额
        orderInfoVo.setUserName(userName); // 设置登录用户名
        orderInfoVo.setServerNum(payInfo.getServerId()); // 设置区服信息
        orderInfoVo.setPlayerName(payInfo.getRoleName()); // 设置角色信息
        orderInfoVo.setExtra(payInfo.getCallBackInfo()); // 设置透传字段
        orderInfoVo.setOrder(payInfo.getOrderId()); // 设置订单编号
        orderInfoVo.setProductName(payInfo.getProductName()); // 设置商品名
        YLGameSDK.performPay(activity, orderInfoVo, new YlPaymentCallback(this));
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {

    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        // Reports success at once, because nothing here waits on the YL SDK.
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        YLGameSDK.login(activity, new YlLoginCallback(this, activity), new YlRegisterCallback(this)); // 调用SDK登录,设置登录接口回调监听
    }

    @Override
    public void setFloatVisible(Activity activity, boolean visible) {

    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public boolean showExitView(Activity activity) {
        return false;
    }

    @Override
    public void release(Activity availableActivity) {

    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        // Switching accounts runs the same login flow again, and the callbacks overwrite userName.
        login(activity, loginInfo);
    }

    @Override
    public boolean getAdultInfo(Activity activity) {
        return false;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public boolean logout(Activity activity) {
        // Returns false and does nothing.
        return false;
    }
}
