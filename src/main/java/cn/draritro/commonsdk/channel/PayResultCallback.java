/*
 * Maps Lenovo pay result codes onto the common callback: 1001 becomes 0 for success, and every
 * other code, cancel 1003 included, becomes -2.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.lenovo.lsf.gamesdk.LenovoGameApi;

class PayResultCallback implements LenovoGameApi.IPayResult {
	final LenovoSdkAdapter adapter;

	PayResultCallback(LenovoSdkAdapter lenovoSdkAdapter) {
		adapter = lenovoSdkAdapter;
	}

	@Override
	public void onPayResult(int resultCode, String waresId, String extrasParams) {
		// Cancel and failure send the same -2, and only the log line differs between them.
		if (1001 == resultCode) {
			// 支付成功
			SdkCallbackUtil.chargeResult(adapter.callBack, 0);
		} else if (1003 == resultCode) {
			// 支付取消
			SdkCallbackUtil.chargeResult(adapter.callBack, -2);
			LogUtil.log("return cancel");
		} else {
			// 支付失败
			LogUtil.log("支付失败");
			SdkCallbackUtil.chargeResult(adapter.callBack, -2);
		}
	}

}
