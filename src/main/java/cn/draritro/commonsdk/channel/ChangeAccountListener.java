/*
 * Receives the result of switchAccount. A new account's bundle is verified like a normal login
 * with the change-user flag false, while failures are only printed, so no callback fires.
 */
package cn.draritro.commonsdk.channel;

import android.os.Bundle;

import com.sqwan.msdk.api.SQResultListener;

class ChangeAccountListener implements SQResultListener {
    final SQwanChannel lifecycle;

    ChangeAccountListener(SQwanChannel lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void onFailture(int code, String msg) {
        System.out.println(msg);
    }

    public void onSuccess(Bundle bundle) {
        lifecycle.handleLoginResult(bundle, false);
    }
}
