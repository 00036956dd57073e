/*
 * Turns the payment result from the iapppay callback into a charge result: a zero code is checked
 * through the SDK's signature verification and reported as 0, while everything else reports -2.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.iapppay.interfaces.callback.IPayResultCallback;

class CoolpadPayResultCallback implements IPayResultCallback
	{
	final CoolpadSdk sdk;
	CoolpadPayResultCallback(CoolpadSdk sdk) {
		this.sdk = sdk;
	}
		public void onPayResult(int resultCode, String signvalue,
				String resultInfo)
		{
			switch (resultCode)
			{
				case 0 :
					// 用渠道公钥在本地验签
					boolean payState;
					try
					{

						// Any exception from verification falls to the catch below, which also
						// reports -2.
						payState = sdk.verifyPayResult(signvalue);
						if (payState)
						{
							LogUtil.log("验证成功，支付成功");
							SdkCallbackUtil.chargeResult(sdk.callBack, 0);
						} else
						{
							LogUtil.log("验证失败，支付成功");
							SdkCallbackUtil.chargeResult(sdk.callBack, -2);
						}

					} catch (Exception e)
					{
						e.printStackTrace();
						SdkCallbackUtil.chargeResult(sdk.callBack, -2);
					}

					break;
				// Any nonzero result code counts as failure without verification.
				default :
					LogUtil.log("支付失败");
					SdkCallbackUtil.chargeResult(sdk.callBack, -2);
					break;
			}
		}
	}
