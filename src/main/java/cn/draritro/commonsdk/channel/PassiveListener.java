/*
 * Receives SDK callbacks without acting on them. Apart from the String cast in callback, nothing
 * runs.
 */
package cn.draritro.commonsdk.channel;

import cn.uc.gamesdk.UCCallbackListener;

class PassiveListener implements UCCallbackListener {
	final UcSdkAdapter owner;
	
	PassiveListener(UcSdkAdapter adapter) {
		this.owner = adapter;
	}

	public void onEvent(int code, String arg1) {
	}
	
	@Override
	public void callback(int code, Object msg) {
		onEvent(code, (String) msg);
	}
	
}
