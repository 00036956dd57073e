/*
 * Turns NiuxMobileGame SDK events into common callbacks for XunleiSdkAdapter. SDK init code 200
 * means success. Login code 0 reports the user and stores its uid in the adapter's static userId.
 * A finished charge maps code 0 to 0 and anything else to -2. Init results go to the callback
 * passed in, while login and charge use the adapter's field; init sets both to the same object.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.xunlei.niux.mobilegame.sdk.listener.NiuxMobileGameListener;
import com.xunlei.niux.mobilegame.sdk.vo.User;

class XunleiLoginListener extends NiuxMobileGameListener {
	final XunleiSdkAdapter adapter;
	final CommonSdkCallBack callBack;

	XunleiLoginListener(XunleiSdkAdapter xunleiSdkAdapter, CommonSdkCallBack callBack) {
		adapter = xunleiSdkAdapter;
		this.callBack = callBack;
	}

	@Override
	public void onSDKInitialized(int code) {
		super.onSDKInitialized(code);
		if (code == 200) {
			callBack.initOnFinish("初始化成功", 0);
		} else {
			callBack.initOnFinish("初始化失败", -1);
		}
	}

	@Override
	public void onLoginFinish(int code, User user) {
		super.onLoginFinish(code, user);
		// Any non-zero code reports login failure through the adapter's activity and callback with
		// code -1.
		if (code == 0) {
			SdkCallbackUtil.loginSuccess(adapter.activity, user.getUid(),
					user.getName(), "xunlei", adapter.callBack);
			// Stored after the success callback; getChargeMsg and XunleiExtendDataTask read this
			// uid.
			XunleiSdkAdapter.userId = user.getUid();
		} else {
			adapter.notifyLoginFailed();
		}
	}

	@Override
	public void onAcitvityFinish() {
		super.onAcitvityFinish();
	}

	@Override
	public void onChargeStart(int paramInt, String paramString1,
			String paramString2) {
		super.onChargeStart(paramInt, paramString1, paramString2);
	}

	@Override
	public void onChargeFinish(int paramInt, String paramString1,
			String paramString2) {
		super.onChargeFinish(paramInt, paramString1, paramString2);
		SdkCallbackUtil.chargeResult(adapter.callBack, paramInt == 0 ? 0 : -2);
	}

	@Override
	public void onLogout() {
		super.onLogout();
	}
}
