/*
 * Shows the pay-parameter error toast on adapter.activity. doPay posts it to the UI thread when
 * building the request throws.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.PayResultToast;

class PayErrorRunnable implements Runnable {
	final LenovoSdkAdapter adapter;

	PayErrorRunnable(LenovoSdkAdapter lenovoSdkAdapter) {
		adapter = lenovoSdkAdapter;
	}

	@Override
	public void run() {
		PayResultToast.show(adapter.activity, "支付参数异常");
	}

}
