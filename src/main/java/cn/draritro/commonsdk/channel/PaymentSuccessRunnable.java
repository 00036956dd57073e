/*
 * Posted by DownjoyPayListener to the UI thread, it reports charge result 0 through the DownjoySdk
 * callback, reached via the listener's owner.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

class PaymentSuccessRunnable implements Runnable {

	DownjoyPayListener owner;
	 PaymentSuccessRunnable(DownjoyPayListener downjoyPayListener){
		 this.owner = downjoyPayListener;
		 
	 }
	 
	@Override
	public void run() {
		SdkCallbackUtil.chargeResult(owner.owner.callBack, 0);
	}

}
