/*
 * Maps YayaWan payment outcomes to charge results: cancel and error both report -2, and success
 * reports 0. The user, order and pay type arguments are not read.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.yayawan.sdk.callback.YayaWanPaymentCallback;
import com.yayawan.sdk.domain.Order;
import com.yayawan.sdk.domain.User;

class YayaWanPayCallback implements YayaWanPaymentCallback {
    final YayaWanChannel channel;
    YayaWanPayCallback(YayaWanChannel payChannel) {
        channel = payChannel;
    }

    @Override
    public void onCancel() {
        System.out.println("支付退出");
        SdkCallbackUtil.chargeResult(channel.callback, -2);
    }

    @Override
    public void onError(int error) {
        System.out.println("支付失败");
        // The error code is not passed on, so callers cannot tell an error from a cancel.
        SdkCallbackUtil.chargeResult(channel.callback, -2);
    }

    @Override
    public void onSuccess(User user, Order order, int paytype) {
        System.out.println("支付成功");
        SdkCallbackUtil.chargeResult(channel.callback, 0);
    }

}
