/*
 * Links the verification dialog to its task. When the user cancels the dialog, the LoginVerifyTask
 * is cancelled with interruption allowed, so no login result follows.
 */
package cn.draritro.commonsdk.channel;

import android.content.DialogInterface;

class DialogCancelListener implements android.content.DialogInterface.OnCancelListener {

	final LoginVerifyTask task;
	DialogCancelListener(LoginVerifyTask loginVerifyTask) {
		task = loginVerifyTask;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		task.cancel(true);
	}
}
