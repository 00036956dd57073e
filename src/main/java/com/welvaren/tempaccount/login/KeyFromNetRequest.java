/*
 * Handles the response to the temp key request sent by TempAccountServiceImpl.requestTempKey and
 * turns it into at most one KeyCallback call. No call is made when isCancelled() is true or the
 * callback is null. A network failure reports -5, and an HTML body reports -6 with a network hint.
 * A JSON error_code reports -21, an empty sykey reports -22, and a blank or unparseable body
 * reports -99. The service is used only for its context when looking up the hint text.
 */
package com.welvaren.tempaccount.login;

import android.text.TextUtils;

import com.welvaren.tempaccount.callback.KeyCallback;
import com.welvaren.tempaccount.callback.RequestCallback;
import com.welvaren.tempaccount.util.TempLog;
import com.welvaren.xutils.NetworkUtils;
import com.welvaren.xutils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class KeyFromNetRequest extends RequestCallback {
    final KeyCallback callback;
    final TempAccountServiceImpl service;

    KeyFromNetRequest(TempAccountServiceImpl service,final KeyCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void a() {
        super.a();
        TempLog.logDebug("getKeyFromNet = " + getRequestInfo());
    }

    @Override
    public void a(com.welvaren.xutils.b.b exception, String message) {
        super.a(exception, message);
        logFailure("tempAccount", exception, message);
        // Nothing is reported once isCancelled() is true; the success overload has the same guard.
        if (!isCancelled()) {
            if (callback != null) {
                callback.onFailed(-5, message);
            }
        }


    }

    @Override
    public void a(com.welvaren.xutils.c.i response) {
        super.a(response);
        if (!isCancelled()) {
            // The response field is cast to String, so a value of any other type would throw
            // ClassCastException here.
            String msg = (String) response.a;
            TempLog.logDebug((new StringBuilder("getKeyFromNet succeed = ")).append(msg).toString());

            // 返回的是网页内容, 说明网络异常
            if (StringUtils.isHtml(msg)) {
                String moreMsg = "";
                if (callback != null) {
                    int errorType = NetworkUtils.classifyError(msg);
                    if (errorType > 0) {
                        moreMsg = NetworkUtils.getErrorMessage(service.context, errorType);
                    }
                    callback.onFailed(-6, "get data failed, please check your network\n" + moreMsg);
                }
                return;
            }
            if (StringUtils.isNotBlank(msg)) {
                try {
                    JSONObject jsonObj = new JSONObject(msg);
                    // A body with error_code wins over sykey, and error_msg is optional,
                    // defaulting to an empty message.
                    if (jsonObj.has("error_code")) {
                        String errorMsg = "";
                        if (jsonObj.has("error_msg")) {
                            errorMsg = jsonObj.getString("error_msg");
                        }

                        if (callback != null) {
                            callback.onFailed(-21, errorMsg);
                        }
                        return;
                    }
                    // getString throws JSONException when sykey is absent; the exception is caught
                    // below, and the raw body is then reported as -99.
                    String key = jsonObj.getString("sykey");

                    if (callback != null) {
                        if (TextUtils.isEmpty(key)) {
                            callback.onFailed(-22,"the key from net is empty");
                            return;
                        } else {
                            callback.onKeyLoaded(key);
                        }
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Reached for a blank body or one that is not valid JSON; the raw text becomes the
            // message.
            if (callback != null) {
                callback.onFailed(-99, msg);
            }
        }
    }
}
