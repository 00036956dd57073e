/*
 * Receives SFOnlineHelper.exit results from showExitView and reports them through
 * exitViewOnFinish: 2 when the channel has no exit dialog (the game shows its own), 0 to exit,
 * -1 to continue.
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
		channel.callback.exitViewOnFinish("弹出游戏自带的退出确认框", 2);
	}

	@Override
	public void onSDKExit(boolean isContinue) {
		if (isContinue) {
			channel.callback.exitViewOnFinish("继续游戏", -1);
		} else {
			channel.callback.exitViewOnFinish("游戏退出", 0);
		}
	}
}
