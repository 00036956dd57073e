/*
 * Posted to the manager's handler by cancel(). When store.isCancelled() returns true, it stops the
 * temp login and then calls onCancel on the caller's callback, if one is set.
 */
package com.welvaren.tempaccount.login;

import com.welvaren.tempaccount.util.TempLog;

class CancelTask implements Runnable {
	final TempUserManagerImpl manager;

	CancelTask(TempUserManagerImpl manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		if (manager.store.isCancelled()) {
			TempLog.logInfo( "event => cancel is call");
			manager.store.stopTempLogin();

			if (manager.callback != null) {
				TempLog.logInfo( "event => callBack onCancel");
				manager.callback.onCancel();
			}
		}
	}
}
