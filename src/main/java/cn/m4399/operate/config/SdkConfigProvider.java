/*
 * Fetches the game's operating configuration from the server, applies it to the shared
 * SdkEnvironment and its GameInfo, and caches the raw result locally. requestConfig posts device,
 * phone and IMSI data; a reply with code "100" goes to applyConfig, while any other reply or a
 * transport failure goes to fallbackConfig. fallbackConfig serves the cached copy unless the
 * request was a preload. Every path ends in exactly one call to the current callback, which is
 * replaced per request when a non-null one is supplied.
 */
package cn.m4399.operate.config;

import android.content.Context;

import cn.m4399.operate.info.GameInfo;
import cn.m4399.operate.ui.widget.WebPageDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.PropertyUtils;
import cn.m4399.recharge.utils.common.StringUtils;
import cn.m4399.recharge.utils.common.SystemUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 为提供游戏运营相关配置
 */
public class SdkConfigProvider {

	/**
	 * Receives the outcome of one config request; onSuccess gets the object found under "result",
	 * either fresh or read back from the cache.
	 */
	public interface ConfigCallback {
		void onFailure();

		void onSuccess(JSONObject loginResult);
	}

	private SdkEnvironment settings;
	private String phone;
	private String imsi;
	private Context mContext;
	private PropertyUtils properties;
	/**
	 * No-op default, so applyConfig and fallbackConfig can call the callback without a null check
	 * when requestConfig was given null.
	 */
	private ConfigCallback callback = new ConfigCallback() {

		@Override
		public void onSuccess(JSONObject loginResult) {
		}

		@Override
		public void onFailure() {
		}
	};

	/**
	 * Phone number and IMSI are read once here and reused by every later request.
	 */
	public SdkConfigProvider(Context context) {
		mContext = context;
		settings = SdkEnvironment.getInstance();
		phone = SystemUtils.getTelNum(context);
		imsi = SystemUtils.getImsi(context);
		properties = new PropertyUtils(context, "ope_sdk", "online_config");
	}

	/**
	 * 读取本地保存的配置
	 */
	private JSONObject readCachedConfig() {
		// Returns null both when nothing is cached and when the cached text is not valid JSON, so
		// callers treat a corrupt cache like an empty one.
		String onlineConfig = properties.getProperty("online_config", null);
		if (onlineConfig != null) {
			try {
				return new JSONObject(onlineConfig);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return null;
	}

	/**
	 * 解析网络配置并保存至本地
	 */
	private void applyConfig(JSONObject result) {
		final JSONObject parseResult = result.optJSONObject("result");
		if (parseResult != null) {
			// The result is cached before the section checks below, so a reply missing either
			// section is still saved even though the callback then reports failure.
			saveConfig(parseResult);// 将结果保存至本地文件
		}
		JSONObject sdkConfig = parseResult != null ? parseResult
				.optJSONObject("operate_config") : null;
		JSONObject popWindowConfig = parseResult != null ? parseResult
				.optJSONObject("popwindow_config") : null;
		// Both sections must be present; if either is missing, no settings change and onFailure is
		// called.
		if (sdkConfig != null && popWindowConfig != null) {
			final int mtState = sdkConfig.optInt("game_mt_state", 0);
			// Only the exact value 1 opens the notice dialog; an absent key reads as 0 and shows
			// nothing.
			if (mtState == 1) {
				// 需要跳转浮层
				final String mtTitle = sdkConfig.optString("game_mt_title");
				final String mtContent = sdkConfig.optString("game_mt_content");
				WebPageDialog webDialog = new WebPageDialog(mContext, mtTitle,
						mtContent);
				webDialog.showDialog();
			}

			GameInfo gameInfo = settings.getGameInfo();
			// 公会及游戏id
			String tmpGameUnion = sdkConfig.optString("game_union");
			// Empty strings leave the previous GameInfo values in place, so a partial config never
			// clears an identifier.
			if (!StringUtils.isEmpty(tmpGameUnion)) {
				gameInfo.setGameUnion(tmpGameUnion);
			}
			String clientId = sdkConfig.optString("game_client_id");
			if (!StringUtils.isEmpty(clientId)) {
				gameInfo.setClientId(clientId);
			}
			String gameName = sdkConfig.optString("game_name");
			if (!StringUtils.isEmpty(gameName)) {
				gameInfo.setName(gameName);
			}
			String gzClientId = sdkConfig.optString("guangzhou_client_id");
			if (!StringUtils.isEmpty(gzClientId)) {
				gameInfo.setGzClientId(gzClientId);
			}
			String gzClientKey = sdkConfig.optString("guangzhou_client_key");
			if (!StringUtils.isEmpty(gzClientKey)) {
				gameInfo.setGzClientKey(gzClientKey);
			}
			int autoupdate = sdkConfig.optInt("switch_auto_update");
			// Absent keys read as 0, so auto update is on only when the server sends 1.
			gameInfo.setAutoupdateEnabled(autoupdate == 1 ? true : false);
			// Unlike the fields above, these popup values always overwrite GameInfo; a missing
			// forums id becomes "-1" and a missing box id becomes an empty string.
			String forumsId = popWindowConfig.optString("game_forums_id", "-1");
			gameInfo.setForumsId(forumsId);
			// 下载地址
			String downloadUrl = popWindowConfig
					.optString("gamestore_download_url");
			// The store download URL is kept as the environment's account tag, not in GameInfo.
			settings.setAccountTag(downloadUrl);
			String gameBoxId = popWindowConfig.optString("game_box_id");
			gameInfo.setGameBoxId(gameBoxId);
			int switchGameDetail = popWindowConfig.optInt(
					"switch_game_detail", 0);
			gameInfo.setSwitchGameDetail(switchGameDetail);
			int switchGameGift = popWindowConfig
					.optInt("switch_game_gift", 0);
			gameInfo.setSwitchGameGift(switchGameGift);
			int switchGameStrategy = popWindowConfig.optInt(
					"switch_game_strategy", 0);
			gameInfo.setSwitchGameStrategy(switchGameStrategy);
			int switchGamePromote = popWindowConfig.optInt(
					"switch_game_promote", 0);
			settings.getGameInfo()
					.setSwitchGamePromote(switchGamePromote);
			int assistantEnabled = popWindowConfig.optInt("switch_pop_window");
			gameInfo.setAssistantEnabled(assistantEnabled == 1 ? true : false);

			FtnnLog.v("SdkConfigProvider", "After net config loaded: " + settings);
			// Hands over the whole result object, not just the two sections applied above.
			callback.onSuccess(parseResult);
		} else {
			callback.onFailure();
		}

	}

	/**
	 * 将网络获取的配置保存至本地文件
	 */
	private void saveConfig(final JSONObject configData) {
		properties.setProperty("online_config", configData.toString());
	}

	/**
	 * 获取网络配置失败或网络获取配置验证不通过时读取本地存储的配置
	 */
	private void fallbackConfig(boolean preload) {
		// A preload never reads the cache and always reports failure. Otherwise a cached object
		// goes straight to onSuccess without being applied to GameInfo.
		if (!preload) {// 不是预加载尝试读取本地的配置
			try {
				JSONObject localResult = readCachedConfig();
				if (localResult != null) {
					callback.onSuccess(localResult);
				} else {// 本地无相关配置
					callback.onFailure();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else
			// 预加载
			callback.onFailure();
	}

	/**
	 * Asynchronous; the callback fires later from the HTTP handler. Passing null reuses the
	 * callback from the previous call, or the no-op default.
	 */
	public void requestConfig(final boolean preload, ConfigCallback callback) {
		/**
		 * preload 当前请求是否为预加载
		 */
		if (callback != null) {
			this.callback = callback;
		}

		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("device", settings.buildJsonWithCurrentUid());
		params.put("phone", phone);
		params.put("imsi", imsi);
		FtnnLog.v("SdkConfigProvider", "init sdk: [ preload:  " + preload + ", params: "
				+ params + "]");
		client.post("https://m.sdk-api.example/openapi/game-conf.html", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						FtnnLog.v("SdkConfigProvider", "onSuccess: [ statusCode="
								+ statusCode + ", response=" + response + "]");
						// Success means the HTTP layer parsed a JSON body whose "code" is the
						// string "100". A null body or any other code, e.g. "101", takes the same
						// fallback path as a network error.
						if (response == null
								|| !response.optString("code").equals("100")) {
							fallbackConfig(preload);
							return;
						}

						applyConfig(response);
					}

					// The two onFailure overloads cover a JSON error body and a plain-text one;
					// both fall back the same way.
					@Override
					public void onFailure(
							int statusCode,
							Header[] headers,
							Throwable throwable, 
							JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						FtnnLog.v("SdkConfigProvider", "onFailure: [ statusCode="
								+ statusCode + ", errorResponse="
								+ errorResponse + "]");
						fallbackConfig(preload);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						FtnnLog.v("SdkConfigProvider", "onFailure: [ statusCode="
								+ statusCode + ", responseString="
								+ responseString + "]");
						fallbackConfig(preload);
					}
				});

	}

}
