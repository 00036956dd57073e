/*
 * Turns a token response string into an object via pareJson; only access_token and expires_in are
 * read, and the other fields stay at null or 0 until their setters run.
 */
package cn.draritro.commonsdk.entry;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/********** 此类为360游戏的数据实体模型*************/

public class TokenInfo {
	private String accessToken;
	private String refreshToken;
	private String scope;
	private Long expiresIn;
	private String message;

	/**
	 * startTime is a primitive and starts at 0, while expiresIn is a boxed Long that is null until
	 * set; pareJson always boxes a value, so after it getExpiresIn is non-null.
	 */
	private long startTime;

	/**
	 * @description 解析JSON数据
	 * @param content
	 * @return 出错时，返回null
	 */
	public static TokenInfo pareJson(String content) {

		if (!TextUtils.isEmpty(content)) {
			try {
				JSONObject rootObject = new JSONObject(content);

				// optString and optLong do not throw on a missing key: they give an empty string
				// and 0, so only unparseable content reaches the catch.
				String accessToken = rootObject.optString("access_token");
				long expiresIn = rootObject.optLong("expires_in");

				TokenInfo itSelf = new TokenInfo();
				itSelf.setAccessToken(accessToken);
				itSelf.setExpiresIn(expiresIn);

				return itSelf;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public Long getExpiresIn() {
		return expiresIn;
	}

	public String getMessage() {
		return message;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public String getScope() {
		return scope;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setExpiresIn(Long expiresIn) {
		this.expiresIn = expiresIn;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

}
