/*
 * Parses the login page's JSON response. Code "100" builds a UserInfo from the result object,
 * keeping the server already set in the session, and reports success with code 16 through
 * LoginHelper. Any other response first passes an error description, if present, to the
 * ErrorListener and then reports failure with code 17.
 */
package cn.m4399.operate.control.accountcenter;

import android.webkit.JavascriptInterface;

import cn.m4399.operate.info.UserInfo;
import cn.m4399.operate.config.SdkEnvironment;
import cn.m4399.recharge.utils.common.FtnnLog;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginUrlHandler {

	protected static final String TAG = "LoginUrlHandler";

	private ErrorListener mListener;

	/**
	 * 登录结果交给 LoginHelper 处理
	 **/
	private void onLoginFinished(boolean success, int errorCode, UserInfo userInfo) {
		LoginHelper.onLoginFinished(success, errorCode, userInfo);
	}

	@JavascriptInterface
	public void parseLoginResponse(String response) {
		FtnnLog.v(TAG, "parseLoginResponse: " + response);
		if (response != null) {
			JSONObject result = null;
			try {
				result = new JSONObject(response);
				if (result == null) {
					return;
				}
			} catch (JSONException ignored) {
				// Invalid JSON returns without reporting anything, so the login flow gets no
				// result for it.
				return;
			}

			if(result.optString("code").equals("100")){
				JSONObject res = result.optJSONObject("result");
				UserInfo mUserInfo = new UserInfo(res, SdkEnvironment.getInstance().getUserInfo().getServer());
				mUserInfo.setAccountType(result.optJSONObject("result").optString("account_type"));
				onLoginFinished(true, 16, mUserInfo);
			}else{
				if (result.has("error")) {
					if (result.has("error_description")) {
						try {
							// mListener must be set whenever the page can return an error with a
							// description.
							mListener.onError(result.getString("error_description"));
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				onLoginFinished(false, 17, null);
			}
		}
	}

	public void setListener(ErrorListener listener) {
		this.mListener = listener;
	}

	public interface ErrorListener {
		void onError(String errorDesc);
	}

}
