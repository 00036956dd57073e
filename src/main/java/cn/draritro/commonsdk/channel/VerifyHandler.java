/*
 * Handles the token verification reply on the Looper thread it was built on. Login succeeds only
 * when the reply is JSON with success true and a non-empty userId. On success it shows the
 * floating RoundView and reports success. Every other case reports failure -1 and clears
 * owner.userId.
 */
package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.lewanduo.sdk.util.RoundView;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyHandler extends Handler {
	final LewanSdk owner;
	
	VerifyHandler(LewanSdk owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// msg.what is not checked; any message's obj is treated as the reply string.
		String message = (String) msg.obj;
		if (TextUtils.isEmpty(message)) {
			owner.notifyResult(-1);
			owner.userId =  null;
		} else {
			try {
				JSONObject json = new JSONObject(message);
				if (json.optBoolean("success")) {
					String userId = json.optString("userId");
					if (!TextUtils.isEmpty(userId)) {
						RoundView.getInstance(owner.activity).showRoundView(); // 验证成功，显示悬浮窗
						// The id reported is owner.userId; the userId parsed from the reply is
						// only checked for being non-empty.
						SdkCallbackUtil.loginSuccess(owner.activity, owner.userId, "", "lewan", owner.callBack);
					} else {
						owner.notifyResult(-1);
						owner.userId =  null;
					}
				} else {
					owner.notifyResult(-1);
					owner.userId =  null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A reply that is not valid JSON fails the login in the same way as an empty reply
				// or success false.
				owner.notifyResult(-1);
				owner.userId =  null;
			}
		}
	}
}
