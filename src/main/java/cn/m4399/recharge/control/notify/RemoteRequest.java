package cn.m4399.recharge.control.notify;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * Base for a request that is sent to a URL with parameters; subclasses tell
 * how to handle the result and how to parse the JSON response.
 */
public abstract class RemoteRequest<Type> {
    protected String url;
    protected RequestParams params;

    public RemoteRequest(String url, RequestParams params) {
        this.url = url;
        this.params = params;
    }

    public String getUrl() {
        return url;
    }

    public RequestParams getParams() {
        return params;
    }

    /**
     * Reports the outcome of sending this request; the shown subclasses ignore it.
     */
    public abstract void onResult(boolean success, int statusCode);

    /**
     * Turns the JSON response into this request's result; the shown subclasses use the raw type
     * and return Object.
     */
    public abstract Type parse(JSONObject json);
}
