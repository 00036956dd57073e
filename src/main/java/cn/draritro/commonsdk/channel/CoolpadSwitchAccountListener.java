package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.coolcloud.uac.android.api.Coolcloud;
import com.coolcloud.uac.android.api.gameassist.GameAssistApi;

class CoolpadSwitchAccountListener implements GameAssistApi.SwitchingAccount
{
	final CoolpadSdk sdk;
	final Activity activity;
	final CommonSdkCallBack callBack;
	
	CoolpadSwitchAccountListener(CoolpadSdk sdk, Activity activity, CommonSdkCallBack callBack){
		this.sdk = sdk;
		this.activity = activity;
		this.callBack = callBack;
	}
	public void onSwitchingAccounts()
	{
		try
		{
			Coolcloud
					.createInstance(sdk.activity,
							PhoneInfoUtil.getAppIdSting(activity),
							null)
					.getAuthCodeBySwitchAccount(activity, null,
							null, new SwitchAccountAuthListener(this));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
