/*
 * Receives SFOnlineHelper.exit results from isExitSupported; both callbacks are empty, so no exit
 * outcome triggers any action.
 */
package cn.draritro.commonsdk.channel;

import com.snowfish.cn.ganga.helper.SFOnlineExitListener;

class ExitListener implements SFOnlineExitListener {
	final SnowfishChannel channel;

	ExitListener(SnowfishChannel channel) {
		this.channel = channel;
	}

	@Override
	public void onNoExiterProvide() {
	}

	@Override
	public void onSDKExit(boolean isContinue) {
	}
}
