/*
 * Turns a login reply string delivered as a Message into success or failure on FhSdkImpl, treating
 * a nested state.code of 0 as success.
 */
package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LoginHandler extends Handler {
	private FhSdkImpl fhSdkImpl;

	LoginHandler(FhSdkImpl fhSdkImpl) {
		super();
		this.fhSdkImpl = fhSdkImpl;
	}

	@Override
	public void handleMessage(Message msg) {
		String result = (String) msg.obj;
		// Every failure path, including an empty reply, a missing state object or unparseable
		// JSON, reports -1.
		int errorCode = -1;
		if (TextUtils.isEmpty(result)) {
			fhSdkImpl.notifyLoginResult(errorCode);
		}else{
			JSONObject jObject;
			try {
				jObject = new JSONObject(result);
				JSONObject jsonObject = jObject.optJSONObject("state");
                if (jsonObject != null) {
                    String msgString = jsonObject.optString("msg");
                    // optInt yields 0 when code is absent, so a state object without a code is
                    // taken as success.
                    int codeString = jsonObject.optInt("code");
                    if (codeString==0) {
						SdkCallbackUtil.loginSuccess(fhSdkImpl.activity, fhSdkImpl.userId, "", "doudou", fhSdkImpl.callback);
					} else {
						fhSdkImpl.notifyLoginResult(errorCode);
					}
				} else {
					fhSdkImpl.notifyLoginResult(errorCode);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				fhSdkImpl.notifyLoginResult(errorCode);
			}
		}
	}
}
