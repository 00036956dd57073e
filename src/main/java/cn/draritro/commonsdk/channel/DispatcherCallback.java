/*
 * Passes each dispatcher result string unchanged to QihooChannel.notifyChargeResult.
 */
package cn.draritro.commonsdk.channel;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

class DispatcherCallback implements IDispatcherCallback {
	final QihooChannel handler;

	DispatcherCallback(QihooChannel handler) {
		this.handler = handler;
	}

	public void onFinished(String data) {
		handler.notifyChargeResult(data);
	}
}
