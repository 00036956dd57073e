/*
 * Handles account switches that SQwanCore reports after init registered this listener. A failure
 * reports login failure -1. A success first tells the game the old user is logged out with code 4,
 * then verifies the new login with the change-user flag set.
 */
package cn.draritro.commonsdk.channel;

import android.os.Bundle;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.sqwan.msdk.api.SQResultListener;

class SQwanSwitchAccountListener implements SQResultListener {
    final SQwanChannel lifecycle;

    SQwanSwitchAccountListener(SQwanChannel lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void onFailture(int code, String msg) {
        System.out.println(msg);
        SdkCallbackUtil.loginFailed(lifecycle.activity, lifecycle.callback, -1);
    }

    public void onSuccess(Bundle bundle) {
        lifecycle.callback.ReloginOnFinish("注销成功", 4);
        lifecycle.handleLoginResult(bundle, true);
    }
}
