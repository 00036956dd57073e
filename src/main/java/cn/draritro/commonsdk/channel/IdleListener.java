/*
 * Accepts SDK callbacks and discards them. callback casts the message to String, and onEvent has
 * an empty body.
 */
package cn.draritro.commonsdk.channel;

import cn.uc.gamesdk.UCCallbackListener;

class IdleListener implements UCCallbackListener {

	final UcSdkAdapter owner;
	
	IdleListener(UcSdkAdapter adapter) {
		this.owner = adapter;
	}
	
	public void onEvent(int code, String arg1) {
	}

	@Override
	public void callback(int code, Object msg) {
		onEvent(code, (String) msg);
	}
	
}
