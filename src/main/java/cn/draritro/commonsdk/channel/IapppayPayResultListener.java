package cn.draritro.commonsdk.channel;

import android.util.Log;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.iapppay.mpay.ifmgr.IPayResultCallback;
import com.iapppay.mpay.tools.PayRequest;

class IapppayPayResultListener implements IPayResultCallback{

	private IapppaySdk ss;
	IapppayPayResultListener(IapppaySdk ss){
		this.ss =ss;
	}

	@Override
	public void onPayResult(int resultCode, String signvalue, String resultInfo) {  		
		switch (resultCode) {				
		case 1003:
			Log.e("CommonSdkImplDiYiQuAB", "return cancel");
			SdkCallbackUtil.chargeResult(ss.callBack, -2);
			break;
		case 1004:
			SdkCallbackUtil.chargeResult(ss.callBack, -2);
			Log.e("CommonSdkImplDiYiQuAB", "return handling");
			break;		
		case 1001:
			Log.e("CommonSdkImplDiYiQuAB", "signValue = "+signvalue);				
			if (signvalue == null) {
				Log.e("CommonSdkImplDiYiQuAB", "signValue is null ");
			}
			Log.e("CommonSdkImplDiYiQuAB", signvalue+" ");	
			boolean isLegalSign = PayRequest.isLegalSign(signvalue, IapppaySdk.appKey);
			if (isLegalSign) {
				Log.e("CommonSdkImplDiYiQuAB", "islegalsign: true");
				SdkCallbackUtil.chargeResult(ss.callBack, 0);
			} else {
				Log.e("CommonSdkImplDiYiQuAB", "islegalsign: false");
				SdkCallbackUtil.chargeResult(ss.callBack, -2);
			}
			break;
		default:
			Log.e("CommonSdkImplDiYiQuAB", "return Error");				
			SdkCallbackUtil.chargeResult(ss.callBack, -2);
			break;
		}
	}

}
