/*
 * Posted by postSucceed to hand the result to the caller on the manager's handler thread. When
 * store.isCancelled() returns true, it stops the temp login first and then calls onSucceed; the
 * user passed may be null.
 */
package com.welvaren.tempaccount.login;

import com.welvaren.tempaccount.TempUser;
import com.welvaren.tempaccount.util.TempLog;

class LoginSuccessTask implements Runnable {
	final TempUserManagerImpl manager;
	final TempUser user;

	LoginSuccessTask(TempUserManagerImpl manager, TempUser user) {
		this.manager = manager;
		this.user = user;
	}

	@Override
	public void run() {
		if (manager.store.isCancelled()) {
			TempLog.logInfo("callBackSucceed : " + user);
			manager.store.stopTempLogin();

			if (manager.callback != null) {
				TempLog.logInfo("event => callBack onSucceed");
				manager.callback.onSucceed(user);
			}
		}
	}
}
