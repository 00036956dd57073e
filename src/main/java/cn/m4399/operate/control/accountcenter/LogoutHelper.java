/*
 * Ends the current session, first locally and then on the server, and reports the server's answer
 * to the listener held by InitListenerHolder unless silent is set. The state is read before the
 * local clear so the request still carries it. Replies are mapped to numeric codes; failures
 * report -2, and a null body reports 35.
 */
package cn.m4399.operate.control.accountcenter;

import cn.m4399.operate.config.InitListenerHolder;
import cn.m4399.operate.config.SdkEnvironment;
import cn.m4399.operate.info.UserInfo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.StringUtils;

import org.apache.http.Header;
import org.json.JSONObject;

public class LogoutHelper {
	/**
	 * clearAccount is passed through to every listener call; silent suppresses only the
	 * notifications that come from the server reply, not the one logoutLocal sends.
	 */
	public static void logout(boolean clearAccount, boolean silent) {
		UserInfo info = SdkEnvironment.getInstance().getUserInfo();
		// Read before logoutLocal clears the current account.
		String state = info.getState();
		// When there is no state, logoutLocal notifies the listener with code 2, yet the request
		// below is still posted with that empty state.
		logoutLocal(clearAccount);

		// Do logout.
		AsyncHttpClient http = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("device", SdkEnvironment.getInstance()
				.buildJsonWithCurrentUid());
		params.put("state", state);
		FtnnLog.v(LogoutHelper.class.getSimpleName(), "logout");

		http.post("https://m.api.example/openapi/oauth-out.html", params,
				new JsonHttpResponseHandler() {

					// Uses clearAccount and silent captured from logout's parameters.
					private void notifyLogout(int code) {
						if (!silent) {
							InitListenerHolder.getInstance().getListener()
									.onUserAccountLogout(clearAccount, code);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						FtnnLog.v(LogoutHelper.class.getSimpleName(),
								"onFailure: [ statusCode=" + statusCode
										+ ", responseString=" + responseString
										+ "]");

						// Every failure reports -2, whatever the HTTP status.
						notifyLogout(-2);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						FtnnLog.v(LogoutHelper.class.getSimpleName(),
								"onFailure: [ statusCode=" + statusCode
										+ ", errorResponse=" + errorResponse
										+ "]");

						notifyLogout(-2);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						FtnnLog.v(LogoutHelper.class.getSimpleName(),
								"onSuccess: [ statusCode=" + statusCode
										+ ", response=" + response + "]");

						if (null == response) {
							notifyLogout(35);
							return;
						}

						final String code = response.optString("code");
						final String result = response.optString("result");
						// Code "100" with result "true" gives 32, code "100" with any other result
						// gives 33, and "95" gives 2; any other code sends no notification.
						if ("100".equals(code)) {
							if ("true".equals(result)) {
								notifyLogout(32);
							} else {
								notifyLogout(33);
							}
						} else if ("95".equals(code)) {
							notifyLogout(2);
						}
					}

				});

	}

	/**
	 * An empty state means no session exists, so the listener gets code 2 and the account is left
	 * as it is.
	 */
	private static void logoutLocal(boolean clearAccount) {
		if (StringUtils.isEmpty(SdkEnvironment.getInstance().getUserInfo()
				.getState())) {
			FtnnLog.v(LogoutHelper.class.getSimpleName(),
					"logout, not logging: "
							+ SdkEnvironment.getInstance().getUserInfo());

			InitListenerHolder.getInstance().getListener()
					.onUserAccountLogout(clearAccount, 2);
			return;
		}
		// Clear local state.
		AccountManager.clearCurrentAccount();
		AccountManager.setLogin(false);
	}
}
