/*
 * Handles the channel login result. Code 99 reports a cancellation with code 2. Otherwise the data
 * is parsed as JSON and a non-empty authorization_code continues login in the background through
 * requestAccessToken, while an empty one reports failure with -1.
 */
package cn.draritro.commonsdk.channel;

import com.xmwsdk.inface.XmwIDispatcherCallback;

import org.json.JSONException;
import org.json.JSONObject;

class XmwLoginCallback implements XmwIDispatcherCallback {
    final XmwSdkAdapter adapter;

    XmwLoginCallback(XmwSdkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFinished(int code, String data) {
        if (code == 99) {
            adapter.callBack.loginOnFinish("取消登陆", 2);
        } else {
            try {
                JSONObject logininfo = new JSONObject(data);
                String authorization_code = logininfo.optString("authorization_code", "");
                // optString's default "" makes a missing key take the failure branch.
                if (!"".equalsIgnoreCase(authorization_code)) {
                    adapter.requestAccessToken(authorization_code);
                } else {
                    adapter.callBack.loginOnFinish("登陆失败", -1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                adapter.callBack.loginOnFinish("登陆失败", -1);
            }

        }
    }
}
