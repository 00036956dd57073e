/*
 * Maps a GSPlatform order result to the common pay callback: code 1 gives 0 and every other code
 * gives -2. Both branches log the order number and money from the returned order info.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.guangsu.platform.listener.OnOrderListener;
import com.guangsu.platform.model.GSOrderInfo;

class GuangsuOrderListener implements OnOrderListener {
    final GuangsuChannel sdk;

    GuangsuOrderListener(GuangsuChannel channel) {
        this.sdk = channel;
    }

    public void orderCallback(int payCode, GSOrderInfo orderInfo) {
        if (payCode == 1) {
            LogUtil.log("支付成功" + "  开发商订单号：" + orderInfo.getOrderNo() + " 金额：" + orderInfo.getMoney(), "支付");
            SdkCallbackUtil.chargeResult(this.sdk.callBack, 0);
        } else {
            LogUtil.log("支付失败" + "  开发商订单号：" + orderInfo.getOrderNo() + " 金额：" + orderInfo.getMoney(), "支付");
            SdkCallbackUtil.chargeResult(this.sdk.callBack, -2);
        }
    }
}
