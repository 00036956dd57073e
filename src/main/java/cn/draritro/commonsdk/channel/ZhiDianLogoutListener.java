/*
 * Reports SDK logout results through the channel's common callback, with status 0 on success and
 * -1 on failure. On success it also clears uid, so later charge requests see no logged-in user.
 */
package cn.draritro.commonsdk.channel;

import com.zhidian.gamesdk.listener.ILogOutListener;

class ZhiDianLogoutListener implements ILogOutListener{
	final ZhiDianChannel channel;
	
	public ZhiDianLogoutListener(ZhiDianChannel channel){
		this.channel = channel;		
	}

	@Override
	public void logoutFail() {
		channel.callBack.logoutOnFinish("登出失败", -1);
	}

	@Override
	public void logoutSuccess() {
		channel.callBack.logoutOnFinish("登出成功", 0);
		// An empty string counts as logged out, because getChargeMsg checks uid with
		// TextUtils.isEmpty.
		channel.uid = "";
	}

	@Override
	public void logouting() {
				
	}
}
