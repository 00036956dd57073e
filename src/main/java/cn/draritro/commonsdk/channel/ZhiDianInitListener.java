/*
 * Reports the SDK init result through the channel's common callback, with -1 on failure and 0 on
 * success. After a success it shows the floating button with the channel's menu entries.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;

import com.zhidian.gamesdk.listener.InitListener;
import com.zhidian.gamesdk.manager.ZhiDianManager;

class ZhiDianInitListener implements InitListener {
	final ZhiDianChannel channel;
	
	public ZhiDianInitListener(ZhiDianChannel channel){
		this.channel = channel;
	}
	@Override
	public void initFail(String info) {
		LogUtil.log("initfail->"+info);
		channel.callBack.initOnFinish("初始化失败", -1);
	}

	@Override
	public void initSuccess() {
		channel.callBack.initOnFinish("初始化成功", 0);
		
		// Uses the activity stored by init, and runs only after initialization has succeeded.
		ZhiDianManager.showFloadButton(channel.activity, channel.menus);
	}
}
