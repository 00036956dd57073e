/*
 * Turns the account center's login callback into a common login result, treating code 0 as success
 * and anything else as a failure reported with -1.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;
import cn.draritro.sdk.api.LoginCallBack;

class ZyLoginCallback implements LoginCallBack {
	final ZySdkAdapter sdk;

	ZyLoginCallback(ZySdkAdapter sdkAdapter) {
		this.sdk = sdkAdapter;
	}

	@Override
	public void callback(int encode, String uid, String info, String detail, String extra) {
		LogUtil.log("arg0 " + encode + "arg1 " + uid);
		if (encode == 0) {
			SdkCallbackUtil.loginSuccess(sdk.activity, uid, "", "zysc", sdk.callBack);
			// The uid is stored only after the login result has been sent.
			sdk.uid = uid;
		} else {
			SdkCallbackUtil.loginFailed(sdk.activity, sdk.callBack, -1);
		}

	}

}
