/*
 * Runs when the login-verification progress dialog is cancelled: it stops the verify task, closes
 * the dialog and reports login result -1 to the game's callback.
 */
package cn.draritro.commonsdk.channel;

import android.content.DialogInterface;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

class LoginCancelListener implements DialogInterface.OnCancelListener {
    final QihooLoginCallback loginCallback;

    LoginCancelListener(QihooLoginCallback qihooLoginCallback) {
        this.loginCallback = qihooLoginCallback;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
        // If no verify task was ever recorded, cancelling does nothing and no result is reported.
        if (this.loginCallback.channel.loginVerifyTask != null) {
            this.loginCallback.channel.loginVerifyTask.cancel(true);
            this.loginCallback.channel.loadingDialog.cancel();
            SdkCallbackUtil.loginFailed(this.loginCallback.channel.activity, this.loginCallback.channel.callback, -1);
        }
    }
}
