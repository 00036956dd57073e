/*
 * Completes Yyhui init once the splash animation ends. It initialises the payment library with the
 * adapter's stored activity and appId, then reports success with code 0 through the adapter's
 * callback.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;

import com.appchina.usersdk.SplashListener;
import com.iapppay.mpay.ifmgr.SDKApi;

class YyhuiSplashListener implements SplashListener{
	final YyhuiSdkAdapter adapter;
	YyhuiSplashListener(YyhuiSdkAdapter hbSdkAdapter) {
		this.adapter = hbSdkAdapter;
	}
	@Override
	public void onAnimOver() {
		LogUtil.log("appid---"+ adapter.appId);
		SDKApi.init(adapter.activity, 1, adapter.appId);
		adapter.callBack.initOnFinish("初始化成功", 0);
	}
}
