package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Bundle;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.mogoo.error.MogooError;
import com.mogoo.listener.PaymentListener;

class MogooPaymentListener implements PaymentListener {
	final MogooAdapter adapter;
	final Activity activity;

	MogooPaymentListener(final MogooAdapter mogooAdapter, final Activity hostActivity) {
		adapter = mogooAdapter;
		activity = hostActivity;
	}

	@Override
	public void onComplete(final Bundle values) {
		// 只有 state 为 success 才算支付完成
		if ("success".equals(values.getString("state"))) {
			SdkCallbackUtil.chargeResult(adapter.callBack, 0);
		} else {
			SdkCallbackUtil.chargeResult(adapter.callBack, -2);
		}
	}

	@Override
	public void onError(final Error error) {
		LogUtil.log("error:" + error.getMessage());
		SdkCallbackUtil.chargeResult(adapter.callBack, -2);
	}

	@Override
	public void onMogooError(final MogooError e) {
		LogUtil.log("onMoGooError:" + e.getMessage());
		SdkCallbackUtil.chargeResult(adapter.callBack, -2);
	}

}
