package cn.m4399.recharge.control.notify;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * A default pay-notify request, and simply pass through the response as
 * results.
 */
public class NotifyRequest extends RemoteRequest {

    /**
     * Defaults to the fixed ac=api notify endpoint; the two-argument constructor lets callers
     * choose another URL.
     */
    public NotifyRequest(RequestParams params) {
        super("https://m.pay.example/pay/sdk_pay_notify.php?ac=api", params);
    }

    public NotifyRequest(String url, RequestParams params) {
        super(url, params);
    }

    @Override
    public void onResult(boolean success, int statusCode) {
    }

    public JSONObject passThrough(JSONObject json) {
        // Do nothing.
        return json;
    }

    /**
     * Returns the response unchanged, null included.
     */
    @Override
    public Object parse(JSONObject json) {
        return passThrough(json);
    }
}
