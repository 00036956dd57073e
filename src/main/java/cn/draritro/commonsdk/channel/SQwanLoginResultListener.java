/*
 * Receives SQwanCore's answer to login. On success the bundle goes to handleLoginResult as a
 * normal login, not a changed user; on failure the message is printed and login failure -1 is
 * reported.
 */
package cn.draritro.commonsdk.channel;

import android.os.Bundle;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.sqwan.msdk.api.SQResultListener;

class SQwanLoginResultListener implements SQResultListener {
    final SQwanChannel lifecycle;

    SQwanLoginResultListener(SQwanChannel lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void onFailture(int code, String msg) {
        System.out.println(msg);
        SdkCallbackUtil.loginFailed(lifecycle.activity, lifecycle.callback, -1);
    }

    public void onSuccess(Bundle bundle) {
        lifecycle.handleLoginResult(bundle, false);
    }
}
