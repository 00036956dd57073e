/*
 * Maps SDK payment result codes to charge results on the channel's stored callback. Code 12 does
 * not finish the charge here: it asks the SDK to confirm the order, and CheckPayListener reports
 * the outcome later.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.xdwan.gamesdk.XDwanGameSdk;
import com.xdwan.gamesdk.bean.OrderInfo;
import com.xdwan.gamesdk.init.PayCallBackListener;

class YoulePayListener implements PayCallBackListener {
    final YouleChannel channel;

    YoulePayListener(YouleChannel youlechannel) {
        channel = youlechannel;
    }

    public void callback(int i, OrderInfo orderinfo) {
        switch (i) {
            // Codes other than 11 to 14 are ignored and produce no charge result.
            default:
                break;

            case 11:
                // Code 11 means the SDK was not initialized. It is reported as a failure with code
                // -1.
                channel.callBack.chargeOnFinish("初始化为完成 充值失败", -1);
                break;

            // 向 SDK 校验该订单的支付结果
            case 12:
                String orderId = orderinfo.getOrderId();
                String orderAmount = orderinfo.getOrderAmount();
                String payWayName = orderinfo.getPayWayName();

                XDwanGameSdk.getInstance(channel.activity)
                        .checkPaySuccess(channel.activity, orderId, new CheckPayListener(this));

                break;

            case 13:
                orderId = orderinfo.getOrderId();
                orderAmount = orderinfo.getOrderAmount();
                payWayName = orderinfo.getPayWayName();
                // Code 13 reports success with 0, and code 14 below reports -2. No check call is
                // made in either case.
                SdkCallbackUtil.chargeResult(channel.callBack, 0);
                break;

            case 14:
                SdkCallbackUtil.chargeResult(channel.callBack, -2);
                break;
        }
    }
}
