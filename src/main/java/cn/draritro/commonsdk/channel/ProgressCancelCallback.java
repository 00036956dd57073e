package cn.draritro.commonsdk.channel;

import android.content.DialogInterface;

class ProgressCancelCallback implements DialogInterface.OnCancelListener {
    final QihooChannel owner;
    
    ProgressCancelCallback(final QihooChannel owner) {
        this.owner = owner;
    }
    
    // Cancelling the dialog stops the running task and reports a failed login.
    @Override
    public void onCancel(final DialogInterface dialogInterface) {
        if (this.owner.userInfoTask != null) {
            this.owner.userInfoTask.cancel(true);
            this.owner.progressDialog.cancel();
            this.owner.notifyLoginFailure(-1);
        }
    }
}
