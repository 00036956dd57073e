/*
 * Maps the pay SDK's result to the channel callback by its second argument, named installments
 * here. The values 1 and 2 report charge result 0, 3 reports -2, and any other value reports
 * nothing.
 */
package cn.draritro.commonsdk.channel;

import com.unicom.dcLoader.Utils;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

class UnipayPayResultListener implements Utils.UnipayPayResultListener {
	final UnipayChannel channel;

	UnipayPayResultListener(UnipayChannel channel) {
		this.channel = channel;
	}

	public void PayResult(String transactionid, int installments, int leftMoney, String paytype) {
		switch (installments) {
			 case 1:
		    {
		    	SdkCallbackUtil.chargeResult(channel.callBack, 0);
		    	break;
		    
		    }
		      case 2:
		    {
		    	SdkCallbackUtil.chargeResult(channel.callBack, 0);
		    	break;
		    }
		        
		      case 3:
		    {
		    	SdkCallbackUtil.chargeResult(channel.callBack, -2);
		    	break;
		    }
		default:
			break;
		  
		}
	}
}
