/*
 * Checks the payment SDK's result and reports it to the adapter's callback as 0 or -2. A success
 * code counts as paid only when the returned signature passes PayRequest.isLegalSign with the
 * adapter's sign key.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.iapppay.mpay.ifmgr.IPayResultCallback;
import com.iapppay.mpay.tools.PayRequest;

/**
 * 应用汇支付结果监听器
 *
 */
class YyhuiPayResultListener implements IPayResultCallback {
    final YyhuiSdkAdapter owner;

    YyhuiPayResultListener(YyhuiSdkAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onPayResult(int resultCode, String signvalue, String resultInfo) {
        // Any result code other than 1001 reports -2 to the callback.
        if (1001 == resultCode) {
            // 支付成功
            LogUtil.log("xx", "signValue = " + signvalue);
            if (null == signvalue) {
                LogUtil.log("xx", "signValue is null ");
            }
            LogUtil.log("yyy", signvalue + " ");

            if (PayRequest.isLegalSign(
                    signvalue,
                    owner.appKey)) {
                LogUtil.log("支付成功");
                SdkCallbackUtil.chargeResult(owner.callBack, 0);
            } else {
                LogUtil.log("支付成功，但是验证签名失败");
                // A failed signature check reports -2, the same code as a cancelled payment, so
                // the callback cannot tell the two apart.
                SdkCallbackUtil.chargeResult(owner.callBack, -2);
            }
        } else if (1003 == resultCode) {
            // 取消支付
            LogUtil.log("fang", "取消支付");
            SdkCallbackUtil.chargeResult(owner.callBack, -2);
        } else {
            LogUtil.log("fang", "支付失败 resultCode = " + resultCode + ", resultInfo = " + resultInfo);
            SdkCallbackUtil.chargeResult(owner.callBack, -2);
        }
    }
}
