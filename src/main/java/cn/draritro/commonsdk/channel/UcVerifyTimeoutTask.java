/*
 * Timeout guard started by AccountVerifyTask just before verifySid. It sleeps 10 seconds, then
 * cancels the adapter's dialog if it is still showing.
 */
package cn.draritro.commonsdk.channel;

class UcVerifyTimeoutTask implements Runnable {
	final AccountVerifyTask task;
	
	UcVerifyTimeoutTask(AccountVerifyTask asyncTask) {
		this.task = asyncTask;
	}
	
	public void run() {
		// 10秒后关闭仍在显示的验证对话框
		try {
			Thread.sleep(10000);
			if (task.owner.getDialog() != null && task.owner.getDialog().isShowing()) {
				task.owner.getDialog().cancel();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
