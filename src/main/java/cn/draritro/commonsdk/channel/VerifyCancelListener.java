/*
 * Cancels the verification task, allowing interruption, whenever its progress dialog is cancelled.
 */
package cn.draritro.commonsdk.channel;

import android.content.DialogInterface;

	class VerifyCancelListener implements DialogInterface.OnCancelListener {
		final AccountVerifyTask task;
		
		VerifyCancelListener(AccountVerifyTask asyncTask) {
			this.task = asyncTask;
		}
		
		public void onCancel(DialogInterface dialog) {
			task.cancel(true);
		}

	}
