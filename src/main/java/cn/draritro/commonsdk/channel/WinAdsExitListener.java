/*
 * Receives the exit callback that DevSDK is given with each login, and only logs the value it
 * gets.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;

import com.plugin.interfaces.SDKListener;

/**
 * 退出的回调
 */
class WinAdsExitListener implements SDKListener {
	final WinAdsSdkAdapter adapter;

	WinAdsExitListener(WinAdsSdkAdapter winadssdkadapter) {
		this.adapter = winadssdkadapter;
	}

	public void onFinish(Object o) {
		LogUtil.log("退出回调--" + o);
	}
}
