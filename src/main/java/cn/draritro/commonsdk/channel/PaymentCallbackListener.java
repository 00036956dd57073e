/*
 * Converts the channel's payment result into chargeResult calls on the MogooSdk callback: 0 only
 * when the bundle's state is exactly "success", and -2 for any other state, an interface error or
 * a service error.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.mogoo.error.MogooError;
import com.mogoo.listener.PaymentListener;
import com.mogoo.utils.Util;

class PaymentCallbackListener implements PaymentListener {
	final MogooSdk sdk;
	final Activity activity;

	PaymentCallbackListener(final MogooSdk mogooSdk, final Activity hostActivity) {
		sdk = mogooSdk;
		activity = hostActivity;
	}

	@Override
	public void onComplete(final Bundle values) {
		// 从结果中获取数据，验证支付是否成功
		final String state = values.getString("state");
		// A missing state, or a value such as "Success" or "failed", falls to the -2 branch.
		if (!(TextUtils.isEmpty(state)) && "success".equals(state)) {
			SdkCallbackUtil.chargeResult(sdk.callBack, 0);
		} else {
			SdkCallbackUtil.chargeResult(sdk.callBack, (int) -2);
		}
	}

	@Override
	public void onError(final Error error) {
		// 接口调用失败
		LogUtil.log((String) ("error:" + error.getMessage()));
		SdkCallbackUtil.chargeResult(sdk.callBack, (int) -2);
	}

	@Override
	public void onMogooError(final MogooError e) {
		// A service error is also passed to Util.alert with the host activity before it is logged.
		Util.alert((Context) activity, (String) ("onMoGooError:" + e.getMessage()));
		LogUtil.log((String) ("onMoGooError:" + e.getMessage()));
		SdkCallbackUtil.chargeResult(sdk.callBack, (int) -2);
	}

}
