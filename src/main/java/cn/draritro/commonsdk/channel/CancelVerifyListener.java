/*
 * Cancels the login task when its verification dialog is cancelled, either by the user or by the
 * timeout.
 */
package cn.draritro.commonsdk.channel;

import android.content.DialogInterface;

class CancelVerifyListener implements DialogInterface.OnCancelListener {
	final LoginTask task;

	CancelVerifyListener(LoginTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}
}
