/*
 * Receives the CHSDK enter-game report result and only logs it; failure gets an int and success
 * the response text.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;

import com.chsdk.callback.HttpDataCallBack;

class ChEnterGameCallBack extends HttpDataCallBack {
	final ChEnterGameTask owner;

	ChEnterGameCallBack(ChEnterGameTask task) {
		owner = task;
	}

	public void HttpFail(int i) {
		LogUtil.log("User Enter Game Fail!");
	}

	public void HttpSuccess(String s) {
		LogUtil.log("User Enter Game Code:" + s);
	}

}
