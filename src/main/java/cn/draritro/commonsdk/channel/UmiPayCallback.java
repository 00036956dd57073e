/*
 * Maps the Umi payment result to the common charge result: only status 2 counts as success (0),
 * and every other status is reported as -2.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import net.umipay.android.interfaces.PayCallbackListener;

class UmiPayCallback implements PayCallbackListener {
    final UmiChannel channel;

    UmiPayCallback(UmiChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onPay(int i) {
        if (i == 2) {
            SdkCallbackUtil.chargeResult(channel.callBack, 0);
        } else {
            SdkCallbackUtil.chargeResult(channel.callBack, -2);
        }
    }
}
