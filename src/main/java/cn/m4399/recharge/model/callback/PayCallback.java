package cn.m4399.recharge.model.callback;

import org.json.JSONObject;

import java.util.Collections;

/**
 * Result of a web payment page. Both events end in onResult: a finished page with its code and
 * message, a display page with its URL under "url" in the extra data.
 */
public abstract class PayCallback {

    public void onFinished(int resultCode, String resultMessage) {
        onResult(resultCode, resultMessage, null);
    }

    public void onDisplay(String url) {
        onResult(9001, null, new JSONObject(Collections.singletonMap("url", url)));
    }

    public abstract void onResult(int resultCode, String resultMessage, JSONObject extraData);
}
