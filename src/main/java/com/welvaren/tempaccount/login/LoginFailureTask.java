/*
 * Posted by postFailed to deliver a failure to the caller on the manager's handler thread. It maps
 * the raw code through KeyCodeMapper. Only when store.isCancelled() returns true does it stop the
 * temp login and then call onFailed with the mapped code and the original message.
 */
package com.welvaren.tempaccount.login;

import com.welvaren.tempaccount.util.KeyCodeMapper;
import com.welvaren.tempaccount.util.TempLog;

class LoginFailureTask implements Runnable {
	final TempUserManagerImpl manager;
	final int code;
	final String msg;

	LoginFailureTask(TempUserManagerImpl manager, int code, String msg) {
		this.manager = manager;
		this.code = code;
		this.msg = msg;
	}

	@Override
	public void run() {
		int resultCode = KeyCodeMapper.mapKeyCode(code);
		if (manager.store.isCancelled()) {
			TempLog.logInfo("callBackFailed : code = " + code
					+ ", msg = " + msg + ", resultCode = " + resultCode);
			manager.store.stopTempLogin();

			if (manager.callback != null) {
				TempLog.logInfo("event => callBack onFailed");
				manager.callback.onFailed(resultCode, msg);
			}
		}

	}
}
