/*
 * Turns a login outcome message into a common login callback and the matching float menu state,
 * using the adapter's static userId and currentActivity.
 */
package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.sandglass.game.SGGameProxy;

class LoginResultHandler extends Handler {
    final LinyouSdkAdapter sdk;
    LoginResultHandler(LinyouSdkAdapter sdk){
        this.sdk=sdk;
    }
    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a non-null String; "ok" reports success with userId as both ids and
        // channel linyou, and any other text reports -1.
        if (((String) msg.obj).equals("ok")) {
            SdkCallbackUtil
                    .loginSuccess(LinyouSdkAdapter.currentActivity, LinyouSdkAdapter.userId, LinyouSdkAdapter.userId , "linyou",sdk.callBack);
            SGGameProxy.instance().showFloatMenu(LinyouSdkAdapter.currentActivity);
        } else {

            SdkCallbackUtil.loginFailed(LinyouSdkAdapter.currentActivity,sdk.callBack,-1);
            SGGameProxy.instance().hideFloatMenu(LinyouSdkAdapter.currentActivity);

        }
    }
}
