/*
 * Wraps a TimeoutCallback so that a scheduled timeout can be disarmed. After cancel() sets the
 * flag, a later run() does nothing, and run() also does nothing when the callback is null.
 */
package com.welvaren.tempaccount.login;

import com.welvaren.tempaccount.callback.TimeoutCallback;

class CancelableTimeoutTask implements Runnable {
	private TimeoutCallback timeoutCallback;
	private boolean cancelled;
	final TempAccountServiceImpl store;

	public CancelableTimeoutTask(TempAccountServiceImpl store,
			TimeoutCallback callback) {
		this.store = store;
		this.timeoutCallback = callback;
	}

	public void cancel() {
		this.cancelled = true;
	}

	@Override
	public void run() {
		if (!this.cancelled && this.timeoutCallback != null)
			this.timeoutCallback.onTimeout();
	}
}
