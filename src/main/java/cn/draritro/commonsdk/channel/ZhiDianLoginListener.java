/*
 * Carries SDK login results into the channel. A failure is reported at once with code -1. A
 * success stores the user name as uid and starts server verification, whose outcome arrives later
 * through the channel's handler.
 */
package cn.draritro.commonsdk.channel;

import android.util.Log;

import com.zhidian.gamesdk.listener.ILoginListener;

class ZhiDianLoginListener implements ILoginListener {
	final ZhiDianChannel zhiDianChannel;

	public ZhiDianLoginListener(ZhiDianChannel channel){
		this.zhiDianChannel = channel;
		
	}
	@Override
	public void loginFail() {
		zhiDianChannel.notifyFail(-1);
		
	}

	@Override
	public void loginSuccess(String token, String userName) {
		Log.e("", token+"--->"+userName);
		// uid is set before server verification finishes, so getChargeMsg already treats the user
		// as logged in during that gap.
		zhiDianChannel.uid = userName;
		zhiDianChannel.requestLogin(token, userName);
	}

	@Override
	public void loginging() {		
		
	}
}
