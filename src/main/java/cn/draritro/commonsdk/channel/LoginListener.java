/*
 * Routes SDK login results. Code 0 starts an AccountVerifyTask with the SDK's current sid for
 * server verification, -10 notifies the adapter with -1, -600 notifies it with 2, and any other
 * code does nothing.
 */
package cn.draritro.commonsdk.channel;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;

class LoginListener implements UCCallbackListener {
	
	final UcSdkAdapter owner;
	
	LoginListener(UcSdkAdapter adapter) {
		this.owner = adapter;
	}

	public void onLoginResult(int code, String msg) {
        if (code == 0) {
			// 向服务器验证sid
			AccountVerifyTask verifyTask = new AccountVerifyTask(owner,UCGameSDK.defaultSDK().getSid());
			verifyTask.execute();
        }
        else if (code == -10) {
        	owner.notifyCallback(-1);
        }
        else if (code == -600) {
        	owner.notifyCallback(2);
        }
    }

	@Override
	public void callback(int code, Object msg) {
		onLoginResult(code, (String) msg);
	}
	
}
