/*
 * Routes the result of store.requestTempKey into the manager. A failure is posted unchanged
 * through postFailed, and a loaded key is looked up with getConfigValue to choose the next step.
 */
package com.welvaren.tempaccount.login;

import com.welvaren.tempaccount.callback.KeyCallback;
import com.welvaren.tempaccount.util.TempLog;

class KeyCallbackAdapter implements KeyCallback {
	final TempUserManagerImpl manager;

	KeyCallbackAdapter(TempUserManagerImpl manager) {
		this.manager = manager;
	}

	@Override
	public void onFailed(int code, String msg) {
		TempLog.logInfo( "get key failed : " + msg);
		manager.postFailed(code, msg);
	}

	@Override
	public void onKeyLoaded(String key) {
		String localTampUid = manager.store.getConfigValue(key);
		// There are three cases. Null posts success with a null user. An empty value or "null" in
		// any case (for example "NULL") posts failure -20 with no retry. Any other value starts
		// requestTempLogin with the manager's tempLoginCallback.
		if (localTampUid == null) {
			manager.postSucceed(null);
		} else if (localTampUid.length() == 0 || "null".equalsIgnoreCase(localTampUid)) {
			manager.postFailed(-20,
					"use net key decode failed");
		} else {
			manager.store.requestTempLogin(localTampUid,
					manager.tempLoginCallback);
		}
	}

}
