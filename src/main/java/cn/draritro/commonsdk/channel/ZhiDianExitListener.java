/*
 * Receives the result of the SDK exit dialog and only logs it; the common callback is never told,
 * and the stored channel is not read.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;

import com.zhidian.gamesdk.listener.ILogOutListener;

class ZhiDianExitListener implements ILogOutListener{
	final ZhiDianChannel channel;
	
	public ZhiDianExitListener(ZhiDianChannel channel) {
		this.channel = channel;
	}

	@Override
	public void logoutFail() {
		LogUtil.log("退出失败");
	}

	@Override
	public void logoutSuccess() {
		LogUtil.log("退出成功");		
	}

	@Override
	public void logouting() {
		
	}
}
