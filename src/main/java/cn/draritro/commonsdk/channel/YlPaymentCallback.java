/*
 * Maps the YL payment result string to the common charge result: only "0" counts as success (0),
 * and any other string is reported as -2.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.yx19196.callback.IPaymentCallback;

class YlPaymentCallback implements IPaymentCallback {
    final YlChannel channel;

    YlPaymentCallback(YlChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onPaymentFinished(String result) {
        if (result.equals("0")){
            SdkCallbackUtil.chargeResult(channel.callBack,0);
        }else {
            SdkCallbackUtil.chargeResult(channel.callBack,-2);
        }
    }
}
