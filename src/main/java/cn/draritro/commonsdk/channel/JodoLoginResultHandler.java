/*
 * Main-thread step of the Jodo login: reads the server's response string from the message and
 * reports either login success with the channel's uid or failure -1.
 */
package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import org.json.JSONException;
import org.json.JSONObject;

class JodoLoginResultHandler extends Handler {
    final JodoChannel channel;

    JodoLoginResultHandler(JodoChannel jodoChannel) {
        this.channel = jodoChannel;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        String str = (String) message.obj;
        // A null or empty response means the request returned nothing, and it is reported as
        // failure -1.
        if (TextUtils.isEmpty(str)) {
            this.channel.notifyFail(-1);
            return;
        }
        try {
            JSONObject state = new JSONObject(str).optJSONObject("state");
            // With no state object, or with malformed JSON, failure -1 is reported.
            if (state != null) {
                state.optString("msg");
                // code 0 is the only success; success passes an empty token and the channel tag
                // "jodo".
                if (state.optInt("code") == 0) {
                    SdkCallbackUtil.loginSuccess(this.channel.activity, this.channel.uid, "", "jodo", this.channel.callBack);
                } else {
                    this.channel.notifyFail(-1);
                }
            } else {
                this.channel.notifyFail(-1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.channel.notifyFail(-1);
        }
    }
}
