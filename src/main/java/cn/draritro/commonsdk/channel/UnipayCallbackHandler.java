/*
 * Receives the payment result from the Unipay plug-in, records its result code on the
 * TencentChannel, and passes the outcome to the channel's handler as a message code. On success it
 * also builds a JSON report of the payment and the player's session (openid, keys, platform,
 * zone). That report is sent to the server on a new thread through PayReportRunnable, so the
 * callback itself never waits on the network.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.tencent.msdk.WeGame;
import com.tencent.unipay.plugsdk.IUnipayServiceCallBackPro;
import com.tencent.unipay.plugsdk.UnipayResponse;

import org.json.JSONException;
import org.json.JSONObject;

class UnipayCallbackHandler
        extends IUnipayServiceCallBackPro.Stub {
    final TencentChannel channel;

    UnipayCallbackHandler(TencentChannel tencentChannel) {
        super();
        this.channel = tencentChannel;
    }

    public void UnipayCallBack(UnipayResponse unipayResponse) {
        LogUtil.log("UnipayPlugAPI", "UnipayCallBack \n\nresultCode = " + unipayResponse.resultCode + "\npayChannel = " + unipayResponse.payChannel + "\npayState = " + unipayResponse.payState + "\nproviderState = " + unipayResponse.provideState + "\nsaveType = " + unipayResponse.extendInfo);
        // The code is kept on the channel so later code can read the last payment result.
        channel.payResultCode = unipayResponse.resultCode;
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("resultCode", unipayResponse.resultCode);
            jSONObject.put("payChannel", unipayResponse.payChannel);
            jSONObject.put("payState", unipayResponse.payState);
            jSONObject.put("providerState", unipayResponse.provideState);
            jSONObject.put("saveNum", unipayResponse.realSaveNum);
            jSONObject.put("resultMsg", unipayResponse.resultMsg);
            jSONObject.put("extendInfo", unipayResponse.extendInfo);
            jSONObject.put("order_id", channel.orderId);
            // The amount is realSaveNum divided by the channel's rate; for example, a
            // realSaveNum of 100 and a divisor of 10 give 10.
            jSONObject.put("amount", unipayResponse.realSaveNum / channel.rate);
            jSONObject.put("appid", PhoneInfoUtil.getAppId(TencentChannel.activity));
            jSONObject.put("openkey", TencentChannel.userInfo.accessToken);
            jSONObject.put("openid", TencentChannel.userInfo.openid);
            jSONObject.put("pf", TencentChannel.userInfo.pf);
            jSONObject.put("pfkey", TencentChannel.userInfo.pkey);
            jSONObject.put("type", channel.payType);
            // The pay_token field is added only for the QQ platform id, and every other platform
            // is reported as wx without a pay token.
            if (TencentChannel.platform == WeGame.QQPLATID) {
                jSONObject.put("login_type", "qq");
                jSONObject.put("pay_token", TencentChannel.userInfo.payToken);
            } else {
                jSONObject.put("login_type", "wx");
            }
            jSONObject.put("zoneid", PhoneInfoUtil.getServiceID(TencentChannel.activity));
        }
        catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        // Result code 0 sends message 9000 and starts the server report, while any other code
        // sends message 0 and reports nothing to the server.
        if (unipayResponse.resultCode == 0) {
            channel.handler.sendEmptyMessage(9000);
            new Thread(new PayReportRunnable(this, jSONObject)).start();
        } else {
            channel.handler.sendEmptyMessage(0);
        }
    }

    public void UnipayNeedLogin() {
        LogUtil.log("UnipayNeedLogin");
        // Message -2 tells the channel's handler that the plug-in asked for the player to log in.
        channel.handler.sendEmptyMessage(-2);
    }
}
