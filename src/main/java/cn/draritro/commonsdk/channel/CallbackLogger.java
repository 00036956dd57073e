/*
 * Logs the message of any SDK callback with the prefix "callback" and ignores the code. The
 * message must be a String or null.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.uc.gamesdk.UCCallbackListener;

class CallbackLogger implements UCCallbackListener {
	final UcSdkAdapter owner;
	
	CallbackLogger(UcSdkAdapter adapter) {
		this.owner = adapter;
	}
	
	public void logCallback(int code, String msg) {
			LogUtil.log("callback" + msg);
	}
	
	@Override
	public void callback(int code, Object msg) {
		logCallback(code, (String) msg);
	}
	
}
