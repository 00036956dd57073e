/*
 * Listener for the platform's game-log submission; finishStepProcess ignores the code and message
 * it is given.
 */
package cn.draritro.commonsdk.channel;

import com.yw.platform.YWCallBackListener;

class GameLogCallback extends YWCallBackListener.onSubmitGameLogListener {

	final GameLogTask task;
	
	GameLogCallback(GameLogTask task) {
		this.task = task;
	}

	@Override
	public void finishStepProcess(int arg0, String arg1) {
	}
	
}
