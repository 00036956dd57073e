/*
 * Handles the account platform's init result. It logs the code and message, then reports init
 * success with code 0, or failure with -1, to the channel callback.
 */
package cn.draritro.commonsdk.channel;

import com.teltavik.account.AccountAPI;
import com.teltavik.account.UnipayAccountPlatform;

import cn.draritro.commonsdk.util.LogUtil;

class InitResultListener implements AccountAPI.OnInitResultListener {
	final UnipayChannel channel;

	InitResultListener(UnipayChannel channel) {
		this.channel = channel;
	}

	public void onResult(int code, String message) {
		LogUtil.log(String.format("INIT-E c(%d), m(%s)",
				new Object[] { Integer.valueOf(code), message }));
		final boolean internal = code == EXCUTE_RES_INIT_OK;
		if (internal) {
			channel.callBack.initOnFinish("初始化成功", 0);
			// The status listener is attached only after a successful init, so account switches
			// and logouts are not forwarded when init failed.
			UnipayAccountPlatform.getInstance().setAccountStatusChangedListener(
					channel.accountStatusListener);
		} else {
			channel.callBack.initOnFinish("初始化失败", -1);
		}
	}

	 private static final int EXCUTE_RES_INIT_OK = 0;
}
