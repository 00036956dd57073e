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
			JSONObject localJSONObject = new JSONObject(
					(String) msg.obj);
			boolean isActie = localJSONObject.getBoolean("state");
			if (isActie) {
				SharedPreferences.Editor localEditor = this.prefs.edit();
				localEditor.putBoolean("isAtive", true);
				localEditor.commit();
			}

		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}
	}
}
