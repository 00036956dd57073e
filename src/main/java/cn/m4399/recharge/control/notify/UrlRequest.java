/*
 * Sends the notify request for the api action and reads the reply's "url" field as a string.
 */
package cn.m4399.recharge.control.notify;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class UrlRequest extends RemoteRequest {

    public UrlRequest(RequestParams params) {
        super("https://m.pay.example/pay/sdk_pay_notify.php?ac=api", params);
    }

    @Override
    public void onResult(boolean success, int statusCode) {
    }

    @Override
    public Object parse(JSONObject json) {
        return parseUrl(json);
    }

    public String parseUrl(JSONObject json) {
        // A null reply gives null, and a reply without "url" gives the empty string from
        // optString.
        return json != null ? json.optString("url") : null;
    }
}
