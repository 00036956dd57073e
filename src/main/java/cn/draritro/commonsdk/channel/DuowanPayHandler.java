/*
 * Turns the Fanyue SDK's login and payment results, which arrive as messages, into
 * CommonSdkCallBack calls for the DuowanSdk that owns it, under the "fyduowan" tag. DuowanSdk
 * gives this handler to showLoginView with what 4609 and to showPayView with 4610. The handler
 * writes loginInfo and uid back into its owner, and getChargeMsg and submitExtendData read them
 * later.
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

/**
 * It is built with no Looper argument, so it binds to the Looper of the thread that constructs
 * DuowanSdk, and handleMessage runs there.
 */
class DuowanPayHandler extends Handler {

    private final DuowanSdk owner;

    DuowanPayHandler(DuowanSdk owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4609:
                owner.loginInfo = (LoginCallbackInfo) msg.obj;
                LogUtil.log(" 登录回调  " + owner.loginInfo.toString());
                Log.d("loginInfo----- : ", owner.loginInfo.toString());
                // uid is assigned only after loginSuccess returns, so code inside that callback
                // still sees the earlier uid.
                if (owner.loginInfo.resultCode == 0) {
                    SdkCallbackUtil.loginSuccess(owner.activity, owner.loginInfo.userId + "", owner.loginInfo.fyid + "", "fyduowan", owner.callBack);
                    owner.uid = owner.loginInfo.userId + "";
                }
                if (owner.loginInfo.resultCode == -1) {
                    owner.reportResult(-1);
                }

                // Result -2 reuses a uid from an earlier success if there is one, and fails with
                // -3 if not. Codes other than 0, -1 and -2 get no callback.
                if (owner.loginInfo.resultCode == -2) {

                    if (TextUtils.isEmpty(owner.uid)) {
                        owner.reportResult(-3);
                    } else {
                        SdkCallbackUtil.loginSuccess(owner.activity, owner.uid + "", owner.loginInfo.fyid + "", "fyduowan", owner.callBack);
                    }

                }
                break;
            case 4610:
                PayCallbackInfo payCallbackInfo = (PayCallbackInfo) msg.obj;
                LogUtil.log(" 充值回调  " + payCallbackInfo.toString());
                int statusCode = payCallbackInfo.statusCode;
                // Every status other than 0 is reported as -2.
                if (statusCode == 0) {
                    SdkCallbackUtil.chargeResult(owner.callBack, 0);
                } else {
                    SdkCallbackUtil.chargeResult(owner.callBack, -2);
                }
                break;

            default:
                break;
        }
    }
}
