/*
 * Maps the channel's logout result onto the callback's logoutOnFinish, reporting 0 when the
 * service completes and -1 for either an interface failure or an error returned by the service.
 */
package cn.draritro.commonsdk.channel;

import android.os.Bundle;

import com.mogoo.error.MogooError;
import com.mogoo.listener.ServiceListener;

class LogoutListener implements ServiceListener {
	final MogooSdk sdk;

	LogoutListener(final MogooSdk mogooSdk) {
		sdk = mogooSdk;
	}

	@Override
	public void onComplete(final Bundle values) {
		// 退出成功
		sdk.callBack.logoutOnFinish("退出成功", (int) 0);
	}

	@Override
	public void onError(final Error error) {
		// 接口调用失败
		sdk.callBack.logoutOnFinish("退出失败", (int) -1);
	}

	@Override
	public void onMogooError(final MogooError e) {// 得到服务返回的错误
		sdk.callBack.logoutOnFinish("退出失败", (int) -1);
	}

}
