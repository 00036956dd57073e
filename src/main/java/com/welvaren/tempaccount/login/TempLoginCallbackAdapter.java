/*
 * Forwards the outcome of store.requestTempLogin to the manager, which posts it to its handler
 * thread. Failures keep their code and message, though only the code is logged, and a success
 * posts the TempUser.
 */
package com.welvaren.tempaccount.login;

import com.welvaren.tempaccount.TempUser;
import com.welvaren.tempaccount.callback.TempLoginCallback;
import com.welvaren.tempaccount.util.TempLog;

class TempLoginCallbackAdapter implements TempLoginCallback {
	final TempUserManagerImpl manager;

	TempLoginCallbackAdapter(TempUserManagerImpl manager) {
		this.manager = manager;
	}

	@Override
	public void onFailed(int code, String msg) {
		TempLog.logInfo( "temp login failed : " + code);
		manager.postFailed(code, msg);
	}

	@Override
	public void onSucceed(TempUser user) {
		TempLog.logInfo( "temp login success");
		manager.postSucceed(user);
	}

}
