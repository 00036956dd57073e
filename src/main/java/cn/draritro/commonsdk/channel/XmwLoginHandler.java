package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import org.json.JSONException;
import org.json.JSONObject;

class XmwLoginHandler extends Handler {
	final XmwSdkAdapter owner;

	XmwLoginHandler(XmwSdkAdapter xmwSdkAdapter) {
		owner = xmwSdkAdapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// access token response
		case 1:
			String result = (String) msg.obj;
			if (TextUtils.isEmpty(result)) {
				owner.finishLogin(-1);
			} else {
				try {
					JSONObject object = new JSONObject(result);
					String newKeyInfo = object.optString("access_token");

					if (TextUtils.isEmpty(newKeyInfo)) {
						owner.finishLogin(-1);
					} else {
						owner.signKey = newKeyInfo;
						owner.fetchUserInfo(newKeyInfo);

					}

				} catch (JSONException e) {
					e.printStackTrace();
					owner.finishLogin(-1);
				}
			}
			break;

		// user info response
		case 2:
			owner.openId = (String) msg.obj;
			if (TextUtils.isEmpty(owner.openId)) {
				owner.finishLogin(-1);
			} else {
				SdkCallbackUtil.loginSuccess(owner.activity, owner.openId, "", "xmwan",
						owner.callBack);
			}
			break;
		}
	}
}
