/*
 * Handles the response to the temp login request sent by TempAccountServiceImpl.requestTempLogin
 * and turns it into at most one TempLoginCallback call, skipped when isCancelled() is true. A
 * network failure gives -5 with a classified hint, and an HTML body gives -6. A server error_code
 * gives -31 with text from service.getErrorMessage, except that 104 with bind_account succeeds
 * with the bound name. A body with suid succeeds with a TempUser, or with null when suid is blank;
 * anything else gives -99.
 */
package com.welvaren.tempaccount.login;

import android.util.Log;

import com.welvaren.tempaccount.TempUser;
import com.welvaren.tempaccount.callback.RequestCallback;
import com.welvaren.tempaccount.callback.TempLoginCallback;
import com.welvaren.tempaccount.util.TempLog;
import com.welvaren.xutils.NetworkUtils;
import com.welvaren.xutils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class TempLoginRequest extends RequestCallback {

    final TempLoginCallback callback;
    final TempAccountServiceImpl service;

    TempLoginRequest(TempAccountServiceImpl service, final TempLoginCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void a() {
        super.a();
        TempLog.logDebug("startTempLogin = " + getRequestInfo());
    }

    @Override
    public void a(com.welvaren.xutils.b.b exception, String message) {
        super.a(exception, message);
        logFailure("temp", exception, message);
        if (!isCancelled()) {
            // This default text stays when classifyError returns zero or less; a positive type
            // replaces it with the message looked up through the service context.
            String msg = "网络错误";
            int errCode = NetworkUtils.classifyError(message);
            if (errCode > 0) {
                msg = NetworkUtils.getErrorMessage(service.context, errCode);
            }

            if (callback != null) {
                callback.onFailed(-5, msg);
            }
        }

    }

    @Override
    public void a(com.welvaren.xutils.c.i response) {
        super.a(response);
        onSuccessDetail("temp", response);
        if (!isCancelled()) {
            String msg = (String) response.a;
            TempLog.logDebug((new StringBuilder("startTempLogin succeed = ")).append(msg).toString());
            // moreMsg is filled only on the HTML branch, which returns, so the later -31 and -99
            // reports carry no extra text.
            String moreMsg = "";
            // 返回的是网页内容, 说明网络异常
            if (StringUtils.isHtml(msg)) {
                if (callback != null) {
                    int errCode = NetworkUtils.classifyError(msg);
                    if (errCode > 0) {
                        moreMsg = NetworkUtils.getErrorMessage(service.context, errCode);
                    }
                    callback.onFailed(-6, moreMsg);
                }

                return;
            }
            String suid;
            String username;
            if (StringUtils.isNotBlank(msg))
                try {
                    JSONObject jsonObj = new JSONObject(msg);
                    if (jsonObj.has("error_code")) {
                        // getInt throws JSONException for a non-numeric code, which then falls
                        // through to the -99 report.
                        int errorCode = jsonObj.getInt("error_code");
                        // 设备ID已经绑定时, 返回已经绑定的用户名
                        String bindAccount = "";
                        // Code 104 without bind_account is reported as an ordinary -31 error.
                        if (errorCode == 104) {
                            if (jsonObj.has("bind_account")) {
                                bindAccount = jsonObj.getString("bind_account");
                                if (callback != null) {
                                    // Only bindedName is filled; suid and username are empty
                                    // strings.
                                    TempUser user = new TempUser("", "", bindAccount);
                                    callback.onSucceed(user);
                                }
                                return;
                            }
                        }
                        if (callback != null) {
                            // 其他错误
                            suid = service.getErrorMessage(errorCode);
                            // The suid and username variables carry error text here; for example,
                            // code 103 yields -31 with sign签名验证失败.
                            username = suid + moreMsg;
                            callback.onFailed(-31, username);
                        }
                        return;
                    }

                    if (jsonObj.has("suid")) {
                        suid = jsonObj.getString("suid");

                        // username is optional and defaults to an empty string.
                        username = "";
                        if (jsonObj.has("username")) {
                            username = jsonObj.getString("username");
                        }

                        // A blank suid still counts as success but delivers null, so onSucceed
                        // handlers must accept a null user.
                        if (!StringUtils.isNotBlank(suid)) {
                            Log.i("", "temp suid is empty");

                            if (callback != null) {
                                callback.onSucceed(null);
                            }
                        } else {

                            if (callback != null) {
                                callback.onSucceed(new TempUser(suid, username, ""));
                            }
                        }
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            // Reached for a blank body, a body with neither error_code nor suid, or a parse
            // failure; moreMsg is empty at this point.
            if (callback != null)
                callback.onFailed(-99, moreMsg);
        }
    }
}
