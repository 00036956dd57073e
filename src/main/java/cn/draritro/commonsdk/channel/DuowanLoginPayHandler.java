/*
 * Turns login and pay results, posted as Handler messages with the result object in msg.obj, into
 * callbacks for the DuowanSdk passed in. A login result is stored on the sdk, and its resultCode
 * decides between success, an error report or a fallback to an earlier uid. A pay result maps
 * status 0 to pay code 0 and anything else to -2.
 */
package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.fanyue.fygamesdk.LoginCallbackInfo;
import com.fanyue.fygamesdk.PayCallbackInfo;

class DuowanLoginPayHandler extends Handler {
    final DuowanSdk sdk;

    DuowanLoginPayHandler(DuowanSdk argg) {
        this.sdk = argg;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            // login result
            case 4609:
                sdk.loginInfo = (LoginCallbackInfo) msg.obj;
                LogUtil.log(" 登录回调  " + sdk.loginInfo.toString());
                Log.d("loginInfo----- : ", sdk.loginInfo.toString());
                // Code 0 reports success with userId and fyid, then keeps userId as the sdk's uid
                // so a later -2 result can reuse it.
                if (sdk.loginInfo.resultCode == 0) {
                    SdkCallbackUtil.loginSuccess(sdk.activity, sdk.loginInfo.userId + "", sdk.loginInfo.fyid + "", "fyduowan", sdk.callBack);
                    sdk.uid = sdk.loginInfo.userId + "";
                }
                if (sdk.loginInfo.resultCode == -1) {
                    sdk.reportResult(-1);
                }
                // Only -2 goes on from here; 0, -1 and any other code end the message.
                if (sdk.loginInfo.resultCode != -2) {
                    return;
                }
                // A -2 result counts as success only if an earlier code-0 result left a uid on the
                // sdk; otherwise it is reported as -3.
                if (TextUtils.isEmpty(sdk.uid)) {
                    sdk.reportResult(-3);
                    return;
                } else {
                    SdkCallbackUtil.loginSuccess(sdk.activity, sdk.uid + "", sdk.loginInfo.fyid + "", "fyduowan", sdk.callBack);
                    return;
                }
            // pay result
            case 4610:
                PayCallbackInfo info = (PayCallbackInfo) msg.obj;
                LogUtil.log(" 充值回调  " + info.toString());
                if (info.statusCode == 0) {
                    SdkCallbackUtil.chargeResult(sdk.callBack, 0);
                    return;
                } else {
                    SdkCallbackUtil.chargeResult(sdk.callBack, -2);
                    return;
                }
            default:
                return;
        }
    }
}
