/*
 * Turns a request's answer into a LoginCallback result. The two-argument override reports -5 with
 * a network message. The override that takes a response reports -6 for HTML; -41 for a blank body,
 * unexpected JSON or a rejected code; -99 for unparsable JSON; or success with the client id and
 * key. No report is made once isCancelled() is true, or when loginCallback is null.
 */
package com.welvaren.tempaccount.login;

import com.welvaren.tempaccount.callback.RequestCallback;
import com.welvaren.tempaccount.util.TempLog;
import com.welvaren.xutils.NetworkUtils;
import com.welvaren.xutils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class TransformKeyCallback extends RequestCallback {
	final com.welvaren.tempaccount.callback.LoginCallback loginCallback;
	final TempAccountServiceImpl store;

	TransformKeyCallback(TempAccountServiceImpl store,
			com.welvaren.tempaccount.callback.LoginCallback loginCallback) {
		this.store = store;
		this.loginCallback = loginCallback;
	}

	@Override
	public void a() {
		super.a();

		TempLog.logDebug("transform key = " + getRequestInfo());
	}

	@Override
	public void a(com.welvaren.xutils.b.b request, String msg) {
		super.a(request, msg);
		logFailure("temp", request, msg);
		if (!isCancelled()) {
			// The default text stays unless classifyError returns a positive code, in which case
			// getErrorMessage for that code replaces it.
			String message = "\u7f51\u7edc\u9519\u8bef";
			int failureCode = NetworkUtils.classifyError(msg);
			if (failureCode > 0) {
				message = NetworkUtils.getErrorMessage(store.context,
						failureCode);
			}
			if (loginCallback != null) {
				loginCallback.onFailed(-5, message);
			}
		}
	}

	@Override
	public void a(com.welvaren.xutils.c.i response) {
		super.a(response);
		if (!isCancelled()) {
			String result = (String) response.a;
			TempLog.logDebug("transform key succeed = " + result);
			// Starts empty, so a blank body (-41) and HTML whose classifyError result is not
			// positive (-6) both report an empty message.
			String message = "";
			if (StringUtils.isHtml(result)) {
				if (loginCallback != null) {
					int failureCode = NetworkUtils.classifyError(result);
					if (failureCode > 0) {
						message = NetworkUtils.getErrorMessage(store.context,
								failureCode);
					}
					loginCallback.onFailed(-6, message);
				}
			} else if (StringUtils.isBlank(result)) {
				if (loginCallback != null) {
					loginCallback.onFailed(-41, message);
				}
			} else {
				try {
					JSONObject jsonObj = new JSONObject(result);

					if (jsonObj.has("error_code")) {
						int errorCode = jsonObj.getInt("error_code");

						switch (errorCode) {
						// 2000 is the only error_code treated as success. A missing msg, client_id
						// or client_key throws JSONException and ends in -99. For example,
						// {"error_code":2000,"msg":{"client_id":"x","client_key":"y"}} gives
						// onSucceed("x","y").
						case 2000:
							JSONObject clientKeyObj = jsonObj
									.getJSONObject("msg");
							String clientId = clientKeyObj
									.getString("client_id");
							String clientKey = clientKeyObj
									.getString("client_key");
							if (loginCallback != null) {
								loginCallback.onSucceed(clientId, clientKey);
							}
							break;
						// Any other code fails with -41 and the message that
						// store.getGameErrorMessage returns for that code.
						default:
							if (loginCallback != null) {
								loginCallback.onFailed(-41,
										store.getGameErrorMessage(errorCode));
							}
							break;
						}
					} else {
						if (loginCallback != null) {
							loginCallback.onFailed(-41,
									"result is not expect");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (loginCallback != null) {
						loginCallback
								.onFailed(-99, "");
					}
				}
			}
		}
	}
}
