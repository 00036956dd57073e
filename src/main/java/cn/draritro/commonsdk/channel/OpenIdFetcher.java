/*
 * Runs on a worker thread to trade a Coolcloud auth code for a token through the server. It stores
 * the JSON and openid on CoolpadSdk and reports login success; any failure reports a failed login
 * instead.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import org.json.JSONObject;

class OpenIdFetcher implements Runnable
{
	final CoolpadSdk sdk;
	final String authCode ;
	OpenIdFetcher(CoolpadSdk sdk, String authCode) {
		this.sdk = sdk;
		this.authCode = authCode;
	}
		public void run()
		{
			
			// Gives this worker thread a Looper; calling quitSafely before loop lets messages
			// already due run, then the loop returns and the thread ends.
			Looper.prepare();
			try
			{
				ServerApi api = ServerApi.getInstance(sdk.activity);
				String cpAppId = PhoneInfoUtil.getAppIdSting(sdk.activity);
				JSONObject jasonObject = new JSONObject(api.requestToken(authCode,
						cpAppId));
				
				
				sdk.authJson = jasonObject.toString();
				
				CoolpadSdk.openId =jasonObject.getString("openid");

				SdkCallbackUtil.loginSuccess(sdk.activity,
						jasonObject.getString("openid"),
						jasonObject.getString("openid"), "coolpad", sdk.callBack);
			} catch (Exception e1)
			{
				// No answer, or one without the openid: the login fails.
				e1.printStackTrace();
				sdk.notifyLoginFailed();
			}
			Looper.myLooper().quitSafely();
			Looper.loop();
		}
	}
