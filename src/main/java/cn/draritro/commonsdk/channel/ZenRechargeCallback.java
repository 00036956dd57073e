/*
 * Maps the Zen platform's payment result to the common charge callback after logging the response
 * or error text. Success reports 0 and any error reports -2, the same codes SQwanPayResultListener
 * uses.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.zengame.platform.common.RequestListener;
import com.zengame.platform.exception.ZenException;

class ZenRechargeCallback implements RequestListener {
    final ZenChannel lifecycle;

    ZenRechargeCallback(ZenChannel lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void onComplete(String response) {
        LogUtil.log("充值回调结果=" + response);
        SdkCallbackUtil.chargeResult(lifecycle.callback, 0);
    }

    public void onError(ZenException e) {
        LogUtil.log("充值回调结果=" + e.getErrorMessage());
        SdkCallbackUtil.chargeResult(lifecycle.callback, -2);
    }
}
