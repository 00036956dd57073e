/*
 * Maps Baidu pay result codes to common charge results and shows the outcome as a toast on the
 * activity captured at construction.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PayResultToast;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;

class BaiduPayResponse implements IResponse {
    final BaiduSdkAdapter adapter;

    final Activity activity;

    BaiduPayResponse(BaiduSdkAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    public void handlePayResponse(int resultCode, String resultDesc, PayOrderInfo orderInfo) {
        String result = "";
        switch (resultCode) {
            case 0:
                result = "支付成功:" + resultDesc;
                SdkCallbackUtil.chargeResult(this.adapter.callBack, 0);
                break;
            // -32 means the order was submitted but the outcome is unknown, yet it is reported as
            // 0, the same as a confirmed payment.
            case -32:
                result = "订单已经提交，支付结果未知";
                SdkCallbackUtil.chargeResult(this.adapter.callBack, 0);
                break;
            // Failure (-31) and cancel (-30) both report -2.
            case -31:
                result = "支付失败：" + resultDesc;
                SdkCallbackUtil.chargeResult(this.adapter.callBack, -2);
                break;
            case -30:
                result = "取消支付";
                SdkCallbackUtil.chargeResult(this.adapter.callBack, -2);
                break;
        }
        // A code outside these four cases sends no charge result, and the toast shows the empty
        // result text.
        LogUtil.log("支付结果--" + result);
        PayResultToast.show(this.activity, result);
    }


    public void onResponse(int i, String s, Object data) {
        handlePayResponse(i, s, (PayOrderInfo) data);
    }
}
