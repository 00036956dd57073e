/*
 * The LoginCallback that the manager passes to requestShouyouGame. A failure is posted to the
 * caller unchanged through postFailed, and success hands the client id and key to
 * onClientKeyReady.
 */
package com.welvaren.tempaccount.login;

import com.welvaren.tempaccount.util.TempLog;

class ManagerLoginListener implements com.welvaren.tempaccount.callback.LoginCallback {
	final TempUserManagerImpl manager;

	ManagerLoginListener(TempUserManagerImpl manager) {
		this.manager = manager;
	}

	@Override
	public void onFailed(int code, String msg) {
		TempLog.logInfo( "key transform failed : " + msg);
		manager.postFailed(code, msg);
	}

	@Override
	public void onSucceed(String clientId, String clientKey) {
		manager.onClientKeyReady(clientId, clientKey);
	}

}
