/*
 * Maps the SGGameProxy result of a payment started by payUnFixed to a charge result on the
 * adapter's callback.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.sandglass.game.interf.SGPayCallBackInf;
import com.sandglass.game.model.SGResult;

class UnfixedPayCallBack implements SGPayCallBackInf {
    final LinyouSdkAdapter sdk;

    UnfixedPayCallBack(LinyouSdkAdapter sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onPay(SGResult result) {
        // Only an OK result reports 0; any other result reports -2.
        if (result.isOK()) {
            SdkCallbackUtil.chargeResult(sdk.callBack, 0);
        } else {
            SdkCallbackUtil.chargeResult(sdk.callBack, -2);
        }
    }
}
