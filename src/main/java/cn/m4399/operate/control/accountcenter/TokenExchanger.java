/*
 * Moves a login saved by an older SDK into the current session. migrateOldToken reads base64 text
 * from the "yj_sdk_config" preferences, takes its last 32 characters as an access token, and posts
 * it to the migrate endpoint. A reply with code 100 and a result holding a non-empty state and uid
 * becomes the stored user, and login is set. Failures are only logged and nothing is reported back
 * to callers.
 */
package cn.m4399.operate.control.accountcenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.config.SdkEnvironment;
import cn.m4399.operate.info.UserInfo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.StringUtils;

import org.apache.http.Header;
import org.json.JSONObject;

public class TokenExchanger {
	private Context context;

	/**
	 * The context argument is ignored; the application context comes from the OperateCenter config
	 * instead.
	 */
	public TokenExchanger(Context context) {
		this.context = OperateCenter.getInstance().getConfig().getAppContext();
	}

	private void saveUser(UserInfo info) {
		SdkEnvironment.getInstance().setUserInfo(info);
	}

	/**
	 * Does nothing unless the result carries both a state and a uid.
	 */
	private void saveUserInfo(JSONObject result) {
		if (!StringUtils.isEmpty(result.optString("state"))
				&& !StringUtils.isEmpty(result.optString("uid"))) {
			// The new user keeps the server value of the user currently stored.
			String server = SdkEnvironment.getInstance().getUserInfo()
					.getServer();
			UserInfo user = new UserInfo(result, server);
			saveUser(user);
			AccountManager.setLogin(true);
		}
	}

	private void exchangeToken(final String accessToken) {
		AsyncHttpClient http = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("device", SdkEnvironment.getInstance()
				.buildJsonWithCurrentUid());
		params.put("accessToken", accessToken);
		FtnnLog.v(TokenExchanger.class.getSimpleName(), "exchangeToken");

		http.post("https://m.api.example/openapi/oauth-migrate.html", params,
				new JsonHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						FtnnLog.d(TokenExchanger.class.getSimpleName(),
								"Unable to exchange token...");
						FtnnLog.v(TokenExchanger.class.getSimpleName(),
								"onSuccess: [ statusCode=" + statusCode
										+ ", responseString=" + responseString
										+ "]");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						FtnnLog.d(TokenExchanger.class.getSimpleName(),
								"Unable to exchange token...");
						FtnnLog.v(TokenExchanger.class.getSimpleName(),
								"onSuccess: [ statusCode=" + statusCode
										+ ", errorResponse=" + errorResponse
										+ "]");
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						if (null == response) {
							FtnnLog.d(TokenExchanger.class.getSimpleName(),
									"Unable to exchange token...");
							FtnnLog.v(TokenExchanger.class
									.getSimpleName(),
									"onSuccess: [ statusCode=" + statusCode
											+ ", response=" + response + "]");
							return;
						}

						final String code = response.optString("code");
						// Any code other than "100" is logged and dropped.
						if (!"100".equals(code)) {
							FtnnLog.d(TokenExchanger.class.getSimpleName(),
									"Unable to exchange token...");

							FtnnLog.v(TokenExchanger.class
									.getSimpleName(),
									"onSuccess: [ statusCode=" + statusCode
											+ ", response=" + response + "]");
							return;
						}

						saveUserInfo(response.optJSONObject("result"));
					}

				});
	}

	/**
	 * A missing "userinfo" key or decoded text shorter than 32 characters throws inside the try,
	 * so accessToken stays null and no request is sent. Example: with decoded text 40 characters
	 * long, the token is characters 8 through 39.
	 */
	public void migrateOldToken() {
		// Read old user.
		SharedPreferences sp = null;
		String accessToken = null;
		try {
			sp = context.getSharedPreferences("yj_sdk_config",
					Context.MODE_PRIVATE);
			String user = new String(Base64.decode(sp.getString("userinfo",
					null).getBytes(), Base64.URL_SAFE));
			// The token is the last 32 characters of the decoded text
			accessToken = user.substring(user.length() - 32, user.length());
		} catch (Exception e) {
			FtnnLog.w(TokenExchanger.class.getSimpleName(),
					"Unable to read old sdk token");
		}

		if (null != accessToken) {
			exchangeToken(accessToken);
		}

		// Clear
		if (null != sp) {
			// Runs whenever the preferences were opened, even if decoding failed, and right after
			// the asynchronous post starts rather than after it finishes, so the old data is read
			// at most once.
			sp.edit().clear().commit();
		}
	}
}
