/*
 * Parses the channel user-info response and always posts exactly one message 2 to the adapter's
 * handler. The message carries the xmw_open_id value when the JSON has no error field. Empty
 * content, an error reply or unparsable JSON each post an empty string instead. The nickname is
 * read only for printing.
 */
package cn.draritro.commonsdk.channel;

import android.text.TextUtils;

import com.xmwsdk.asynchttp.StringResponseHandler;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

class XmwUserInfoHandler extends StringResponseHandler {
    final XmwSdkAdapter adapter;

    XmwUserInfoHandler(XmwSdkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(String content, URL url, int responseCode) {
        System.out.println("content:" + content);
        if (TextUtils.isEmpty(content)) {
            adapter.handler.obtainMessage(2, "").sendToTarget();
        } else {
            try {
                JSONObject jsonObj = new JSONObject(content);
                String error = jsonObj.optString("error", "");
                // Because optString defaults to "", a missing error field counts as success, and a
                // missing open id is posted as "".
                if ("".equals(error)) {
                    String openId = jsonObj.optString("xmw_open_id", "");
                    String user = jsonObj.optString("nickname", "");
                    System.out.println("avata1r:" + user);

                    adapter.handler.obtainMessage(2, openId).sendToTarget();
                } else {
                    adapter.handler.obtainMessage(2, "").sendToTarget();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                adapter.handler.obtainMessage(2, "").sendToTarget();
            }

        }
    }
}
