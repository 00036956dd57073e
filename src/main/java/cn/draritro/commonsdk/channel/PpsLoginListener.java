/*
 * Passes PPS login results to PpsChannel.handleLoginResult after the base listener has handled
 * them, and prints a line when the user leaves the platform.
 */
package cn.draritro.commonsdk.channel;

import com.pps.sdk.listener.PPSPlatformListener;
import com.pps.sdk.services.PPSUser;

class PpsLoginListener extends PPSPlatformListener {
	final PpsChannel channel;

	PpsLoginListener(PpsChannel ppschannel) {
		super();
		channel = ppschannel;
	}

	@Override
	public void leavePlatform() {
		super.leavePlatform();
		System.out.println("离开PPS游戏联运平台");
	}

	@Override
	public void loginResult(int state, PPSUser user) {
		super.loginResult(state, user);
		channel.handleLoginResult(state, user);// 调用登入处理方法
	}
}
