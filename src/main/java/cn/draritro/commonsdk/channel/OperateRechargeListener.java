/*
 * Maps the 4399 recharge outcome to a common charge result: 0 when it succeeded, -2 otherwise.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;
import cn.m4399.operate.OperateCenter;

class OperateRechargeListener implements OperateCenter.OnRechargeFinishedListener {

    final Operate4399Adapter sdk;

    OperateRechargeListener(Operate4399Adapter sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onRechargeFinished(boolean isSuccess, int statusCode, String exchangeNo) {
        // statusCode and exchangeNo are only logged and never reach the game's callback.
        LogUtil.log("Pay: [" + isSuccess + ", " + statusCode + ", " + exchangeNo + "]");

        if (isSuccess) {
            SdkCallbackUtil.chargeResult(sdk.callBack, 0);
        } else {
            SdkCallbackUtil.chargeResult(sdk.callBack, -2);
        }
    }
}
