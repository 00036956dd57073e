/*
 * Maps the channel SDK's payment result to a charge code on the adapter's callback: 0 when the SDK
 * returned result -1 with a non-empty order id, and -2 in every other case.
 */
package cn.draritro.commonsdk.channel;

import android.content.Intent;
import android.text.TextUtils;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.jolo.jolopay.JoloPay;

class JoloPayListener implements JoloPay.onPayResult {
  final JoloSdkAdapter adapter;

  JoloPayListener(JoloSdkAdapter adapter) {
    this.adapter=adapter;
  }

  @Override
    public void onPay(int result, Intent data) {
        if (result== -1 && data != null) {
            String resultOrder = data.getStringExtra("pay_resp_order");
            String resultSign = data.getStringExtra("pay_resp_sign");
            LogUtil.log("test", "resultOrder = " + resultOrder);
            LogUtil.log("test", "resultSign = " + resultSign);
            // Only the order id decides the outcome; the returned signature is only written to the
            // log.
            if (!TextUtils.isEmpty(resultOrder)) {
                SdkCallbackUtil.chargeResult(adapter.callBack,0 );
            }else
            {
                SdkCallbackUtil.chargeResult(adapter.callBack,-2 );
            }
        } else {
            SdkCallbackUtil.chargeResult(adapter.callBack,-2 );
        }
    }
}
