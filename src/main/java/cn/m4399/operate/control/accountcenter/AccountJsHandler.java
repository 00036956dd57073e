/*
 * Takes a JSON string from page JavaScript and lower-cases its top-level keys. When the response
 * has both an error and an error description, it passes the description to the listener, first
 * through onError and then through onFailure. setListener must be called before the page sends an
 * error response.
 */
package cn.m4399.operate.control.accountcenter;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供网页 Javascript 调用的接口
 *
 */
public class AccountJsHandler {

	private ResponseListener Listener;

    /**
     * 获取登陆结果
     *
     */
	@JavascriptInterface
    @SuppressLint("DefaultLocale")
	public void checkResponse(String response) {
		try {
			if (response != null) {
				JSONObject result = null;
				try {
					JSONObject raw = new JSONObject(response);
					// Keys are copied in lower case so that, for example, "Error_Description"
					// still matches the lookups below; if two keys differ only by case, the later
					// put overwrites the earlier.
					JSONObject lowered = new JSONObject();
					Iterator<String> keys = raw.keys();
					while (keys.hasNext()) {
						String key = keys.next();
						lowered.put(key.toLowerCase(), raw.get(key));
					}
					result = lowered;
				} catch (JSONException e) {
					// nothing to do
				}
				// result stays null when the text is not valid JSON, so malformed input is ignored
				// with no callback.
				if (result != null) {
					if (result.has("error")) {
						if (result.has("error_description")) {
							Listener.onError(result.getString("error_description"));
                            String description = result.getString("error_description");
                            Listener.onFailure(description);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setListener(ResponseListener listener) {
		this.Listener = listener;
	}

	public interface ResponseListener {
		void onError(String description);
		void onFailure(String description);
	}

}
