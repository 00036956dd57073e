/*
 * Parses the JSON string carried in a message's obj and, when its boolean "state" is true, stores
 * "isAtive" as true in the given preferences.
 */
package cn.draritro.commonsdk;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class ActiveStateHandler extends Handler {
	final SharedPreferences prefs;
	final PlatformSdkImpl sdk;

	ActiveStateHandler(PlatformSdkImpl sdk,
			SharedPreferences prefs) {
		this.sdk = sdk;
		this.prefs = prefs;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {
			JSONObject json = new JSONObject(
					(String) msg.obj);
			boolean isActie = json.getBoolean("state");
			if (isActie) {
				SharedPreferences.Editor editor = this.prefs.edit();
				editor.putBoolean("isAtive", true);
				// commit writes synchronously on the handler's thread; a false state never clears
				// a flag stored earlier.
				editor.commit();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
