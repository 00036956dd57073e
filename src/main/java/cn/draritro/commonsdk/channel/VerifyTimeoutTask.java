/*
 * Started by doInBackground on a separate thread; cancelling the dialog here triggers
 * CancelVerifyListener, which cancels the LoginTask so its result is dropped.
 */
package cn.draritro.commonsdk.channel;

/**
 * 10 秒后关闭仍在显示的验证对话框
 */
class VerifyTimeoutTask implements Runnable {
	final LoginTask task;

	VerifyTimeoutTask(LoginTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(10000);
			if (task.channel.dialog != null) {
				if (task.channel.dialog.isShowing()) {
					task.channel.dialog.cancel();
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
