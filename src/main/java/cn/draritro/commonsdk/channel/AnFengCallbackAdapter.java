/*
 * Bridges AnFeng SDK login, payment and logout events to the common callback held by its AnFengSdk
 * owner. A successful login stores the open id in the static AnFengSdk.userId, which
 * AnFengRoleInfoTask later reads, reports success under the "anfan" channel, then adds the
 * floating ball.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.anfeng.pay.AnFengCallback;
import com.anfeng.pay.AnFengPaySDK;

class AnFengCallbackAdapter implements AnFengCallback {
	final AnFengSdk owner;
	AnFengCallbackAdapter(AnFengSdk anFengSdk) {
		owner = anFengSdk;
	}
	@Override
	public void onLoginCancelCallback() {
		// Login cancel reports failure code 2, while payment cancel below reports -1.
		SdkCallbackUtil.loginFailed(owner.activity, owner.callBack, 2);
	}
	@Override
	public void onLoginSuccessCallback(final String openId, final String nikeName, final String userToken) {
		AnFengSdk.userId = openId;
		SdkCallbackUtil.loginSuccess(owner.activity, AnFengSdk.userId, "", "anfan", owner.callBack);
        AnFengPaySDK.getInstance();
        AnFengPaySDK.addFloatBall(owner.activity);
	}

	@Override
	public void onPayCancelCallback() {
		SdkCallbackUtil.chargeResult(owner.callBack, -1);
	}
	@Override
	public void onPaySuccessCallback(final String s) {
		SdkCallbackUtil.chargeResult(owner.callBack, 0);
	}
	@Override
	public void onLogoutCallback() {
		owner.callBack.ReloginOnFinish("注销成功", 1);
	}
	
}
