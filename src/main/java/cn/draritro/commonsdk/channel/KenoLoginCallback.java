/*
 * Handles the Keno login result. Code 0 reports login success for the SDK's current user to the
 * adapter's callback. Codes 1 and 5 show the SDK message as a short toast, and other codes are
 * ignored.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.widget.Toast;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.bykernel.sdk.KNCallbackListener;
import com.bykernel.sdk.KenoSDKAPI;

class KenoLoginCallback implements KNCallbackListener {
	final KenoSdkAdapter kenoAdapter;
	final Activity activity;

	KenoLoginCallback(KenoSdkAdapter adapter, Activity activity) {
		kenoAdapter = adapter;
		this.activity = activity;
	}

	public void callback(int code, String msg) {
		switch (code) {
			case 0:
				// User id and name are read back from the SDK, and init must already have set
				// callBack.
				SdkCallbackUtil.loginSuccess(kenoAdapter.activity, KenoSDKAPI.DefaultSDK().getUserId(),
						KenoSDKAPI.DefaultSDK().getUserName(), "keno", kenoAdapter.callBack);
				break;
			case 1:
				// The toast uses the activity given at construction, while the success path uses
				// the adapter's activity field.
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
				break;
			case 5:
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			default:
				break;
		}
	}
}
