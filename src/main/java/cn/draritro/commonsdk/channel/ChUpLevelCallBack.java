/*
 * Logs the outcome of the CHSDK level-up report sent by ChChannel.upgradeLevel; nothing else is
 * done.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;

import com.chsdk.callback.HttpDataCallBack;

final class ChUpLevelCallBack extends HttpDataCallBack {

	public void HttpFail(int i) {
		LogUtil.log("User UpLevel Fail!");
	}

	public void HttpSuccess(String s) {
		LogUtil.log("User UpLevel Code:" + s);
	}
}
