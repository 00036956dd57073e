/*
 * Turns the timeout armed by getTempUid into failure -2, reported through notifyFailed on whatever
 * thread fires it.
 */
package com.welvaren.tempaccount.login;

import com.welvaren.tempaccount.callback.TimeoutCallback;

class TimeoutCallbackAdapter implements TimeoutCallback {
	final TempUserManagerImpl manager;

	TimeoutCallbackAdapter(TempUserManagerImpl manager) {
		this.manager = manager;
	}

	@Override
	public void onTimeout() {
		manager.notifyFailed(-2, "it is timeout");
	}

}
