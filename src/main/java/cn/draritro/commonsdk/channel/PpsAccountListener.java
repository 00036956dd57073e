/*
 * Listens during a PPS account change. A new login goes through the same handleLoginResult as a
 * first login, while a logout only prints a message and does not notify the callback.
 */
package cn.draritro.commonsdk.channel;

import com.pps.sdk.listener.PPSPlatformListener;
import com.pps.sdk.platform.PPSPlatform;
import com.pps.sdk.services.PPSUser;

class PpsAccountListener extends PPSPlatformListener {
	final PpsChannel channel;

	PpsAccountListener(PpsChannel ppschannel) {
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

	@Override
	public void logout() {
		super.logout();
		// The message prints only when the platform confirms that no user is logged in.
		if (!PPSPlatform.getInstance().isLogin()) {
			System.out.println("账号已经注销");
		}
	}

}
