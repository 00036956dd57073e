/*
 * Receives login and logout results from SGGameProxy after the adapter's init registers it, and
 * turns them into common callback reports.
 */
package cn.draritro.commonsdk.channel;

import android.util.Log;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.sandglass.game.interf.SGUserListenerInf;
import com.sandglass.game.model.SGResult;

class UserListener implements SGUserListenerInf {

    final LinyouSdkAdapter sdk;

    UserListener(LinyouSdkAdapter sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onLogin(final SGResult result) {
        // A failed login reports -1. A successful result's message is handed to LoginTask.
        if (result.isOK()) {
            // The result message is logged to stderr and passed unchanged to a new LoginTask for
            // each successful login.
            final String data = result.getMsg();
            System.err.println("login data = " + data);
            LoginTask loginTask = new LoginTask(sdk, data);
            loginTask.execute();
        } else {
            SdkCallbackUtil.loginFailed(LinyouSdkAdapter.currentActivity, sdk.callBack, -1);
        }
    }

    @Override
    public void onLogout(SGResult result) {

        // Only a successful logout is reported, as ReloginOnFinish with code 0; a failed logout
        // produces no callback.
        if (result.isOK()) {
            sdk.callBack.ReloginOnFinish("注销成功", 0);
            Log.e("commonsdk", "注销成功222");
        }
    }

}
