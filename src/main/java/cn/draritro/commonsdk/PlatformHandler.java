package cn.draritro.commonsdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PayResultToast;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

/**
 * Charge handler on the main thread. what 0 carries the order id that ChargeTask fetched from the
 * channel: null means the order failed, the text "null" that nobody is logged in; any other id is
 * set on the charge info and the channel's charge starts. what -1 is TimeoutTask's timeout. Either
 * way the loading dialog is closed first. After a timeout the charge info is dropped, so a late
 * order reply is ignored.
 */
class PlatformHandler extends Handler {
	final PlatformSdkImpl sdk;

	PlatformHandler(PlatformSdkImpl sdk) {
		super(Looper.getMainLooper());
		this.sdk = sdk;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (sdk.loadingDialog != null && sdk.loadingDialog.isShowing()) {
			sdk.loadingDialog.dismiss();
		}
		if (sdk.chargeInfo == null) {
			return;
		}
		if (msg.what == -1) {
			sdk.chargeInfo = null;
			PayResultToast.show(sdk.activity, "获取订单超时，请稍后重试！");
			SdkCallbackUtil.chargeResult(sdk.callBack, -1);
			return;
		}
		String orderId = (String) msg.obj;
		LogUtil.log("orderId", orderId);
		if (orderId == null) {
			PayResultToast.show(sdk.activity, "获取订单失败，请稍后重试！");
			SdkCallbackUtil.chargeResult(sdk.callBack, -1);
		} else if ("null".equals(orderId)) {
			PayResultToast.show(sdk.activity, "请先登录！");
			SdkCallbackUtil.chargeResult(sdk.callBack, -1);
		} else {
			sdk.chargeInfo.setOrderId(orderId);
			sdk.channelSdk.charge(sdk.activity, sdk.chargeInfo);
		}
	}
}
