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
        if (QihooChannel.access$1300(this.owner) != null) {
            QihooChannel.access$1300(this.owner).cancel(true);
            QihooChannel.access$1500(this.owner).cancel();
            this.owner.notifyLoginFailure(-1);
        }
    }
}
