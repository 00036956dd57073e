/*
 * Handles Downjoy payment-dialog results. Success is reported as charge result 0 from the
 * activity's UI thread through PaymentSuccessRunnable, a payment error is reported at once as -2,
 * and a system error is only logged.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.downjoy.CallbackListener;
import com.downjoy.DownjoyError;

class DownjoyPayListener extends CallbackListener{
	 Activity activity;
	 DownjoySdk  owner;
	 DownjoyPayListener(DownjoySdk downjoySdk,Activity activity){
		 this.owner = downjoySdk;
		 this.activity = activity;
	 }
	 
	 /**
	     * 充值成功回调
	     *
	     * @param orderId DownjoySDK充值的订单号
	     */
	    public void onPaymentSuccess(String orderId) {
	        System.out.println("dengle order=" + orderId);
	        // Reporting goes through runOnUiThread, so the callback runs on the UI thread whatever
	        // thread delivers this result.
	        activity.runOnUiThread(new PaymentSuccessRunnable(this));
	    }

	    /**
	     * 充值出错回调
	     *
	     * @param error        DownjoyError        大鱼sdk内部错误对象
	     * @param orderId      String        DonwjoySDK生成的订单号
	     */
	    public void onPaymentError(DownjoyError error, String orderId) {

	        error.getMErrorCode();
	        error.getMErrorMessage();
	        SdkCallbackUtil.chargeResult(owner.callBack, -2);
	    }
	    @Override
	    public void onError(Error error) {
	        LogUtil.log("error message ==" + error.getMessage(), "sdk error");
	    }
}
