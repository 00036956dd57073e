/*
 * Fetches a personal message for the logged-in user, keeps it in a static field and pushes status
 * codes to registered listeners, setting SdkEnvironment's ready flag with each push.
 * refreshOnLogin clears the message, sends status 3 and then issues an async GET. A response code
 * ending in 100 publishes the message with status 2. A code ending in 61 publishes it only if
 * checkTimeStamp judges it unread, comparing the server time with a per-user pair of timestamps
 * stored as JSON in the "setting" SharedPreferences. refreshTimeStamp clears the same way,
 * re-requests the URL and writes the server time into both slots.
 */
package cn.m4399.operate.config;

import android.content.Context;
import android.content.SharedPreferences;

import cn.m4399.operate.OperateCenter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import cn.m4399.recharge.utils.common.FtnnLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalMessageCenter {

	Context mContext;
	/**
	 * Starts at 3, the value clearAndNotify reports. The fetch paths set it to 1 or 2.
	 */
	private int status = 3;
	/**
	 * Static, so the message is shared by the class and not by the instance.
	 */
	private static String message = null;
	private List<Listener> listeners = new ArrayList<Listener>();

	private final String timeStampKey = "PersonalMessageTimeStampJson";

	/**
	 * Built when the class loads, so SdkEnvironment's context must already be set by the first
	 * reference to this class.
	 */
	private static PersonalMessageCenter instance = new PersonalMessageCenter(SdkEnvironment.getInstance().context);

	private PersonalMessageCenter(Context con) {
		mContext = con;
	}

	/**
	 * The stored JSON maps each user name to [lastSeen, lastRead]. If slot 0 equals data, status
	 * becomes 1 and the result is true only when slot 1 also equals data. Example: ["t1","t0"]
	 * with data "t1" returns false, so the message is shown. If slot 0 differs, data is written
	 * into slot 0, status becomes 2 and the result is false.
	 */
	private boolean checkTimeStamp(String data) {
		boolean readed = false;
		SharedPreferences sp = mContext.getApplicationContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
		String userName = SdkEnvironment.getInstance().getUserInfo().getName();

		try {
			JSONObject o = new JSONObject();
			// When the key exists but has no entry for this user, nothing is written and the
			// method falls through to status 2.
			if (sp.contains(timeStampKey)) {
				o = new JSONObject(sp.getString(timeStampKey, ""));
				if (!o.isNull(userName)) {
					JSONArray array = o.optJSONArray(userName);
					if (array != null) {
						JSONArray sa = (JSONArray) (o.get(userName));

						String tS1 = (String) sa.get(0);
						String tS2 = (String) sa.get(1);
						if (tS1.equals(data)) {
							if (tS2.equals(data)) {
								status = 1;
								readed = true;
							} else {
								status = 1;
								readed = false;
							}
							return readed;
						} else {
							//状态不一样, 保存时间戳
							SharedPreferences.Editor editor = sp.edit();
							sa.put(0, data);
							o.put(userName, sa);
							editor.putString(timeStampKey, o.toString());
							editor.commit();
							status = 2;
							readed = false;
							return readed;
						}
					}
				}
			} else {
				//添加一个空时间戳记录
				JSONArray array = o.optJSONArray(userName);
				if (array == null) {
					SharedPreferences.Editor editor = sp.edit();
					JSONArray sa = new JSONArray();
					sa.put(0, "");
					sa.put(1, "");
					o.put(userName,sa);
					editor.putString(timeStampKey, o.toString());
					editor.commit();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached when no key was stored, when the user has no entry, or after a JSON error. Each
		// of these returns false with status 2.
		status = 2;
		return readed;
	}

	public static PersonalMessageCenter getInstance() {
		return instance;
	}

	/**
	 * Clears the message and sends status 3 before any new request, so listeners drop stale
	 * content while the request runs.
	 */
	private void clearAndNotify() {
		message = null;
		for (Listener listener : listeners) {
			listener.onStatusChanged(3);
		}
		SdkEnvironment.getInstance().setReady(false);
	}

	private String buildUrl() {
		String gamekey = SdkEnvironment.getInstance().getGameInfo().getGameKey();
		String tempState = SdkEnvironment.getInstance().getUserInfo().getState();
		String url =
				String.format(
						"https://api.example/openapi/complaintNew-newInformation.html?gamekey=%s&state=%s",
						gamekey, tempState);
		// String.format does no URL encoding, so the "|" characters in the state value are escaped
		// by hand.
		url = url.replace("|", "%7C");
		// 登录状态不写入日志
		FtnnLog.i("PersonalMessageCenter", "request the new personal center url for gamekey : " + gamekey);

		return url;
	}

	private void fetchMessage() {
		boolean didLogin = OperateCenter.getInstance().isLogin();
		// When no one is logged in, no request is made, and listeners keep the status 3 sent by
		// clearAndNotify.
		if(!didLogin) return;
		AsyncHttpClient client = new AsyncHttpClient();

		String url = buildUrl();
		JsonHttpResponseHandler jsonHandler = new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {
				try {
					// Codes are matched by suffix. Any suffix other than 100 or 61 leaves the
					// message and status as cleared.
					String code = (String) response.get("code");

					if (code.endsWith("59")) {

					} else if (code.endsWith("60")) {

					} else if (code.endsWith("100")) {
						JSONObject jobj = response.getJSONObject("result");
						message = (String) jobj.get("data");
						status = 2;
						notifyListeners();
					} else if (code.endsWith("61")) {
						JSONObject jobj = response.getJSONObject("result");
						String timestamp = (String) jobj.get("time");

						// Status here comes from checkTimeStamp (1 or 2). The message is published
						// only when that check returns false.
						boolean readed = checkTimeStamp(timestamp);
						if (!readed) {
							message = (String) jobj.get("data");
							notifyListeners();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};

		client.get(url, jsonHandler);
	}

	private void notifyListeners() {
		for (Listener listener : listeners) {
			listener.onStatusChanged(status);
		}
		// Every notification marks the environment ready, while clearAndNotify marks it not ready.
		SdkEnvironment.getInstance().setReady(true);
	}

	/**
	 * Writes the server time into both slots on a 61 response, so a later checkTimeStamp with the
	 * same time returns true and the message is not shown again.
	 */
	private void saveTimeStamp() {
		AsyncHttpClient client = new AsyncHttpClient();

		String url = buildUrl();
		JsonHttpResponseHandler jsonHandler = new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {
				try {
					String code = (String) response.get("code");

					if (code.endsWith("61")) {
						JSONObject jobj = response.getJSONObject("result");
						String timestamp = (String) jobj.get("time");
						SharedPreferences sp = mContext.getApplicationContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
						String result = sp.getString("PersonalMessageTimeStampJson", "");
						String userName = SdkEnvironment.getInstance().getUserInfo().getName();

						// With no JSON stored yet, result is "", and parsing it throws a
						// JSONException that the catch below absorbs, so nothing is saved.
						JSONObject o = new JSONObject(result);
						SharedPreferences.Editor editor = sp.edit();
						JSONArray sa = new JSONArray();
						sa.put(0, timestamp);
						sa.put(1, timestamp);
						o.put(userName, sa);
						editor.putString(timeStampKey, o.toString());
						editor.commit();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};

		client.get(url, jsonHandler);
	}

	/**
	 * Null is ignored. Duplicates are kept, and each copy is notified.
	 */
	public void addListener(Listener listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	public void removeListener(Listener listener) {
		listeners.remove(listener);
	}

	/**
	 * Never returns null. An absent message is returned as "".
	 */
	public String getMessage() {
		if (message == null) {
			return "";
		}
		return message;
	}


	public void refreshOnLogin() {
		clearAndNotify();
		fetchMessage();
	}

	/**
	 * Unlike refreshOnLogin, this path sends its request without checking the login state.
	 */
	public void refreshTimeStamp() {
		clearAndNotify();
		saveTimeStamp();
	}

	public interface Listener {

		public void onStatusChanged(int status);
	}
}
