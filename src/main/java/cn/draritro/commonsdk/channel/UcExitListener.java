/*
 * Maps the SDK exit-dialog result to the adapter's callback. -703 reports continue with status -1,
 * -702 reports exit with status 0, and other codes are dropped.
 */
package cn.draritro.commonsdk.channel;

import cn.uc.gamesdk.UCCallbackListener;

class UcExitListener implements UCCallbackListener {
	final UcSdkAdapter owner;
	
	UcExitListener(UcSdkAdapter adapter) {
		this.owner = adapter;
	}
	
	public void onExitResult(int code, String msg) {
        // 继续游戏
        if (-703 == code) {
			owner.getCallBack().exitViewOnFinish("继续游戏", -1);
        }
        // 退出游戏
        else if (-702 == code) {
			owner.getCallBack().exitViewOnFinish("游戏退出", 0);
        }
	}

	@Override
	public void callback(int code, Object msg) {
		onExitResult(code, (String) msg);
	}

}
