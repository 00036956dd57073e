/*
 * Turns a Qixiazi payment result code into the common charge result on the owner's callback. Code
 * 1001 maps to 0 only when the returned sign value verifies against the owner's loginKey; code
 * 1003 maps to -2; anything else maps to -1.
 */
package cn.draritro.commonsdk.channel;

import android.widget.Toast;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.iapppay.mpay.ifmgr.IPayResultCallback;
import com.iapppay.mpay.tools.PayRequest;

class QixiaziPayCallback implements IPayResultCallback {
    final QixiaziSdk owner;
    QixiaziPayCallback(QixiaziSdk qixiaziSdk) {
        owner = qixiaziSdk;
    }

    @Override
    public void onPayResult(int code, String signValue, String cpPrivateInfo) {
        // 1001 means the payment platform reports success, but the result is trusted only after
        // the signature check below.
        if (1001 == code) {
            LogUtil.log("xx", "signValue = " + signValue);
            // A missing sign value only shows a toast here; execution continues to the signature
            // check.
            if (signValue == null) {
                LogUtil.log("xx", "signValue is null ");
                Toast.makeText(owner.activity, "没有签名值", Toast.LENGTH_LONG).show();
            }
            LogUtil.log("yyy", signValue + " ");
            if (PayRequest.isLegalSign(signValue, owner.loginKey)) {
                LogUtil.log("支付成功");
                Toast.makeText(owner.activity, "支付成功", Toast.LENGTH_LONG).show();
                SdkCallbackUtil.chargeResult(owner.callBack, 0);
            } else {
                // Reported to the game as a failed charge (-1), not as success.
                LogUtil.log("支付成功，但是验证签名失败");
                SdkCallbackUtil.chargeResult(owner.callBack, -1);
            }
        } else if (1003 == code) {
            Toast.makeText(owner.activity, "取消支付", Toast.LENGTH_LONG).show();

            LogUtil.log("fang", "取消支付");
            SdkCallbackUtil.chargeResult(owner.callBack, -2);
        } else {
            LogUtil.log("fang", "支付失败 code = " + code);
            SdkCallbackUtil.chargeResult(owner.callBack, -1);
        }
    }
}
