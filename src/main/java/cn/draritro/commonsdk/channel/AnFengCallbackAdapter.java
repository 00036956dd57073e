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
		SdkCallbackUtil.onLoginFail(AnFengSdk.access$1400(owner), AnFengSdk.access$800(owner), 2);
	}
	@Override
	public void onLoginSuccessCallback(final String openId, final String nikeName, final String userToken) {
		AnFengSdk.userId = openId;
		SdkCallbackUtil.onLoginSuccess(AnFengSdk.access$1400(owner), AnFengSdk.access$1100(), "", "anfan", AnFengSdk.access$800(owner));
        AnFengPaySDK.getInstance();
        AnFengPaySDK.addFloatBall(AnFengSdk.access$1400(owner));
	}

	@Override
	public void onPayCancelCallback() {
		SdkCallbackUtil.onChargeResult(AnFengSdk.access$800(owner), -1);
	}
	@Override
	public void onPaySuccessCallback(final String s) {
		SdkCallbackUtil.onChargeResult(AnFengSdk.access$800(owner), 0);
	}
	@Override
	public void onLogoutCallback() {
		AnFengSdk.access$800(owner).ReloginOnFinish("注销成功", 1);
	}
	
}
