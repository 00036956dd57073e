/*
 * Checks whether the session held in the SdkEnvironment user info still counts as logged in, and
 * reports the answer through a ValidateCallback. validate tries local shortcuts first and only
 * then posts to the server; validateNow always posts. A reply with code 100 is merged into a new
 * UserInfo, stored, and login is set; codes 99 and 98 clear the current account instead. validate
 * and validateNow set context, topBar, the callback and sometimes showProgress, and
 * validateOnServer and the response handlers read them later, so one instance serves one check at
 * a time.
 */
package cn.m4399.operate.control.accountcenter;

import android.content.Context;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;
import cn.m4399.operate.config.AccountStore;
import cn.m4399.operate.config.SdkEnvironment;
import cn.m4399.operate.info.UserInfo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import cn.m4399.recharge.ui.widget.MyProgressDialog;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.FtnnRes;
import cn.m4399.recharge.utils.common.StringUtils;

import org.apache.http.Header;
import org.json.JSONObject;

public class LoginValidator {
	/**
	 * Starts as a no-op, so a call that passes a null callback keeps whichever callback an earlier
	 * call installed.
	 */
	private ValidateCallback callback;
	private Context context;
	private MyProgressDialog progressDialog;
	/**
	 * Read in onStart to decide whether the dialog appears; validate sets it, but validateNow
	 * leaves it at its last value, which is false on a new instance.
	 */
	boolean showProgress;
	/**
	 * Chooses how notifyFailure treats a network failure.
	 */
	private boolean topBar;

	public LoginValidator() {
		callback = new ValidateCallback() {
			@Override
			public void invalidated(int code, String msg) {
			}

			@Override
			public void validated(User user) {
			}
		};
	}

	/**
	 * In top-bar mode a failed request falls back to the stored user: if both state and code are
	 * set it is reported as validated, and if either is empty no callback fires at all. Otherwise
	 * login is cleared and the status code, or -2, goes to invalidated with a null message; unlike
	 * onValidateFailed, the current account is kept.
	 */
	private void notifyFailure(int code) {
		if (topBar) {
			UserInfo info = SdkEnvironment.getInstance().getUserInfo();
			if (StringUtils.isEmpty(info.getState())
					|| StringUtils.isEmpty(info.getCode())) {
				return;
			}

			onUserValidated(info);
		} else {
			AccountManager.setLogin(false);
			callback.invalidated(code, null);
		}
	}

	/**
	 * Used for an explicit server rejection, so the current account is cleared as well as the
	 * login flag.
	 */
	private void onValidateFailed(int code, String msg) {
		FtnnLog.d(LoginValidator.class.getSimpleName(),
				"Validate user info failed...");
		AccountManager.setLogin(false);
		AccountManager.clearCurrentAccount();

		callback.invalidated(code, msg);
	}

	private void onUserValidated(UserInfo info) {
		// The login flag and stored user are set before the callback runs, so the callback sees
		// the new state.
		AccountManager.setLogin(true);
		// Update user info:
		SdkEnvironment.getInstance().setUserInfo(info);
		callback.validated(new User(info.getUid(), info.getGzUid(),
				info.getName(), info.getNick(), info.getState()));
	}

	private void parseResponse(JSONObject response) {
		// Example: {"code":"100","result":{...}} leads to validated, {"code":"99","result":"text"}
		// leads to invalidated(99, "text"), and any other code only logs, so no callback fires.
		int code = StringUtils.str2Int(response.optString("code"), 0);
		final JSONObject result = response.optJSONObject("result");
		if (100 == code && result != null) {
			// The fields below are written to the object returned by copy(), which is stored only
			// through onUserValidated.
			final UserInfo user = SdkEnvironment.getInstance().getUserInfo()
					.copy();

			// Keep the current state and code when the server sends none
			user.setState(result.isNull("state") ? user.getState() : result
					.optString("state"));
			user.setCode(result.isNull("code") ? user.getCode() : result
					.optString("code"));
			// A null nick or bindedphone becomes an empty string, whereas a null state or code
			// keeps the current value; other fields take whatever optString returns.
			user.setNick(result.isNull("nick") ? "" : result.optString("nick"));
			user.setUid(result.optString("uid"));
			user.setGzUid(result.optString("suid", ""));
			user.setBindedPhone(result.isNull("bindedphone") ? ""
					: result.optString("bindedphone"));

			user.setName(result.optString("username"));
			user.setAvatar(result.optString("avatar_middle"));
			user.setAccessToken(result.optString("access_token"));

			onUserValidated(user);
		} else if (99 == code || 98 == code) {
			String msg = response.optString("result");
			onValidateFailed(code, msg);
		} else {
			FtnnLog.d(LoginValidator.class.getSimpleName(),
					"Impossible to arive here!");
		}
	}

	/**
	 * Builds the POST from the stored session; the progress dialog is created on every call but
	 * shown only when showProgress is set.
	 */
	private void validateOnServer() {
		AsyncHttpClient http = new AsyncHttpClient();
		final UserInfo info = SdkEnvironment.getInstance().getUserInfo();

		progressDialog = MyProgressDialog.create(context,
				FtnnRes.RStringStr("m4399_ope_fetching_login_url"));
		RequestParams params = new RequestParams();
		params.put("device", SdkEnvironment.getInstance()
				.buildJsonWithCurrentUid());
		params.put("state", info.getState());
		params.put("code", info.getCode());
		params.put("usernames",
				AccountStore.getInstance().getAccountsText());
		// suid is sent only when the game info reports a Guangzhou client.
		if (SdkEnvironment.getInstance().getGameInfo().hasGuangzhouClient()) {
			params.put("suid", SdkEnvironment.getInstance().getLoginSuid());
		}
		params.put("topbar", "true");

		FtnnLog.v(LoginValidator.class.getSimpleName(),
				"validateOnServer: {" + topBar + ", "
						+ "https://m.api.example/openapi/oauth.html" + "}");
		http.post("https://m.api.example/openapi/oauth.html", params,
				new JsonHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						FtnnLog.v(LoginValidator.class.getSimpleName(),
								"validateOnServer, onFailure: [ statusCode="
										+ statusCode + ", responseString="
										+ responseString + "]");

						// Failures with a text body and failures with a JSON body both pass the
						// HTTP status code to notifyFailure.
						notifyFailure(statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						FtnnLog.v(LoginValidator.class.getSimpleName(),
								"validateOnServer, onFailure: [ statusCode="
										+ statusCode + ", response="
										+ errorResponse + "]");

						notifyFailure(statusCode);
					}

					@Override
					public void onFinish() {
						super.onFinish();

						// Hidden on every finish, whether or not onStart showed it.
						progressDialog.hideDialog();
					}

					@Override
					public void onStart() {
						super.onStart();

						if (showProgress) {
							progressDialog.showDialog();
						}
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						FtnnLog.v(LoginValidator.class.getSimpleName(),
								"validateOnServer, onSuccess: [ statusCode="
										+ statusCode + "]");

						// A success with no JSON body is treated as a failure with code -2.
						if (null == response) {
							notifyFailure(-2);
							return;
						}

						LoginValidator.this.parseResponse(response);
					}
				});

	}

	/**
	 * Precedence: a missing uid or state comes first, then a login reported by OperateCenter, then
	 * a silent server check.
	 */
	public void validate(Context context, boolean showTopbar,
			ValidateCallback callback) {
		this.context = context;
		topBar = showTopbar;
		if (callback != null) {
			this.callback = callback;
		}

		UserInfo info = SdkEnvironment.getInstance().getUserInfo();
		if (StringUtils.isEmpty(info.getUid())
				|| StringUtils.isEmpty(info.getState())) {
			// In top-bar mode a missing session fails at once with -1 and sends no request.
			if (showTopbar) {
				this.callback.invalidated(-1, null);
			} else {
				// Validate on the server with the progress dialog shown.
				showProgress = true;
				validateOnServer();
			}
			return;
		}

		// Local check.
		if (OperateCenter.getInstance().isLogin()) {
			this.callback.validated(info.toUser());
			return;
		}

		// Online check, without the progress dialog.
		showProgress = false;
		validateOnServer();
	}

	/**
	 * Skips every local check and posts to the server right away.
	 */
	public void validateNow(Context context, boolean showTopbar,
			ValidateCallback callback) {
		this.context = context;
		topBar = showTopbar;
		if (callback != null) {
			this.callback = callback;
		}

		validateOnServer();
	}

	public static interface ValidateCallback {
		void validated(User user);

		void invalidated(int code, String msg);
	}
}
