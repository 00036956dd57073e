/*
 * Validates a recharge request, fetches payment configuration on first use, and then runs a
 * two-step payment: a form POST to an order endpoint, followed by a hand-off of the returned token
 * to RechargeCenter.pay. recharge stores the amount, mark and subject in fields that every later
 * step reads, so those fields always describe the most recent call. Until init receives a non-null
 * config, each recharge goes through fetchConfig, which calls init and then requestRecharge; after
 * that, recharge calls requestRecharge directly. Every outcome, including validation errors and
 * network failures, is reported through the single rechargeListener field.
 */
package cn.m4399.operate.control.recharge;

import android.content.Context;
import android.util.Base64;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.config.ResultMessages;
import cn.m4399.operate.config.SdkConfigProvider;
import cn.m4399.operate.config.SdkEnvironment;
import cn.m4399.recharge.RechargeCenter;
import cn.m4399.recharge.RechargeSettings;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import cn.m4399.recharge.ui.widget.MyProgressDialog;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.FtnnRes;
import cn.m4399.recharge.utils.common.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Auxiliary class for recharge actions.
 */
public class RechargeHelper {
    private static final String TAG = "RechargeHelper";

    private final SdkEnvironment session;
    private RechargeCenter rechargeCenter;
    /**
     * Starts as a no-op so that the validation and failure paths can call it without null checks
     * before any listener has been supplied.
     */
    private OperateCenter.OnRechargeFinishedListener rechargeListener = new OperateCenter.OnRechargeFinishedListener() {
        @Override
        public void onRechargeFinished(boolean ok, int resultCode, String resultMsg) {
            // No-op until a listener is given.
        }

    };
    /**
     * Set only by init when it gets a non-null config; recharge reads it to decide whether to
     * fetch the config first.
     */
    private boolean inited;

    // Pay informations.
    private int money;
    private String mark;
    private String subject;
    /**
     * Read on every request (jelock and the engine flag) and by init, so setSupportExcess must be
     * called before recharge to take effect.
     */
    private boolean supportExcess;

    public RechargeHelper(Context rawContext) {
        this.session = SdkEnvironment.getInstance();
        // One engine per helper; init and pay both go through this instance.
        this.rechargeCenter = new RechargeCenter(rawContext);
    }

    /**
     * On failure, reports code 66 with its looked-up message. On success, init runs before
     * requestRecharge so that the engine is configured before any token reaches pay.
     */
    private void fetchConfig(final Context rawContext) {
        SdkConfigProvider request = new SdkConfigProvider(rawContext);
        request.requestConfig(false, new SdkConfigProvider.ConfigCallback() {
            @Override
            public void onFailure() {
                // Notify error.
                final int errorCode = 66;
                rechargeListener.onRechargeFinished(false, errorCode, getErrorMessage(errorCode));
            }

            @Override
            public void onSuccess(JSONObject response) {
                // Initialize recharge services engine.
                init(response.optJSONObject("pay_config"));

                // Now we can pay normally.
                requestRecharge(rawContext);
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void requestRecharge(final Context rawContext) {
        // Copied onto the engine on every request, so a flag changed after init still applies.
        rechargeCenter.setSupportExcess(this.supportExcess);

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams m4399Pay = new RequestParams();
        m4399Pay.put("device", session.buildJsonWithCurrentUid());
        m4399Pay.put("state", session.getUserInfo().getState());
        m4399Pay.put("mark", mark);
        m4399Pay.put("pay_type", "77");
        m4399Pay.put("token", session.getUserInfo().getAccessToken());
        m4399Pay.put("subject", subject);
        m4399Pay.put("pay_money", String.valueOf(money));
        m4399Pay.put("jelock", supportExcess ? "1" : "0");
        // The signature is built from the current money and mark, so recharge must set those
        // fields before this point.
        m4399Pay.put("sdk_sign", buildSdkSign());
        // sudi is added only when hasGuangzhouClient() is true; payWithToken adds suid under the
        // same condition.
        if (session.getGameInfo().hasGuangzhouClient()) {
            m4399Pay.put("sudi", session.getUserInfo().getGzUid());
        }
        m4399Pay.put("rtnType", "info");

        FtnnLog.v(TAG, "rechargeImp,:{https://pay.example/openapi/pay.html, " + m4399Pay);
        // Created before the post. onStart shows it and onFinish hides it, so it stays visible for
        // the whole request.
        final Object dialog = MyProgressDialog.create(rawContext,
                FtnnRes.RStringStr("m4399_ope_requesting_recharge"));
        client.post("https://pay.example/openapi/pay.html", m4399Pay, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                    Throwable throwable) {
                // The two onFailure overloads cover error bodies that are not JSON and error
                // bodies that are. Both end in reportFailure with code -2.
                super.onFailure(statusCode, headers, responseString, throwable);
                FtnnLog.v(TAG, "onFailure: [ statusCode=" + statusCode + ", responseString="
                        + responseString + "]");
                reportFailure();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                    JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                FtnnLog.v(TAG, "onFailure: [ statusCode=" + statusCode + ", errorResponse="
                        + errorResponse + "]");
                reportFailure();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ((MyProgressDialog) dialog).hideDialog();
            }

            @Override
            public void onStart() {
                super.onStart();
                ((MyProgressDialog) dialog).showDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                FtnnLog.v(TAG, "onSuccess: [ statusCode=" + statusCode + ", response="
                        + response + "]");
                // A success callback without a JSON body is treated as a failure with code -2.
                if (null == response) {
                    reportFailure();
                } else {
                    // Code 100 continues to the engine with result.token, so the listener is
                    // called later by payWithToken. Code 58 is reported with ok true. Any other
                    // code goes back with ok false; for example, code 12 gives (false, 12,
                    // message).
                    if (100 == response.optInt("code")) {
                        payWithToken(rawContext, response.optJSONObject("result").optString(
                                "token"));
                    } else if (58 == response.optInt("code")) {
                        rechargeListener.onRechargeFinished(
                                true, response.optInt("code"),
                                response.optString("message"));
                    } else {
                        final int code = response.optInt("code");
                        rechargeListener.onRechargeFinished(false, code, response.optString(
                                "message"));
                    }
                }
            }

            private void reportFailure() {
                final int error_code = -2;
                rechargeListener.onRechargeFinished(false, error_code, getErrorMessage(error_code));
            }
        });
    }

    /**
     * Builds the engine's parameters from the session and the current fields. je carries money as
     * text, so 100 becomes "100".
     */
    private void payWithToken(Context context, String token) {
        HashMap<String, String> sdkParams = new HashMap<String, String>();
        sdkParams.put("token", token);
        sdkParams.put("uid", session.getUserInfo().getUid());
        sdkParams.put("uname", session.getUserInfo().getName());
        sdkParams.put("server", session.getUserInfo().getServer());
        sdkParams.put("mark", this.mark);
        sdkParams.put("subject", this.subject);
        sdkParams.put("je", String.valueOf(this.money));
        sdkParams.put("jelock", "1");
        if (session.getGameInfo().hasGuangzhouClient()) {
            sdkParams.put("suid", session.getUserInfo().getGzUid());
        }
        sdkParams.put("device_info", SdkEnvironment.getInstance().buildJsonWithCurrentUid());

        FtnnLog.v(TAG, "RechargeHelper, pay params: " + sdkParams);
        RechargeCenter.OnPayFinishedListener listener = new RechargeCenter.OnPayFinishedListener() {

            @Override
            public void onPayFinished(boolean ok, int resultCode, String resultMsg) {
                // Forwards the engine's result to the caller's listener unchanged.
                rechargeListener.onRechargeFinished(ok, resultCode, resultMsg);
            }

        };
        rechargeCenter.pay(context, sdkParams, listener);
    }

    /**
     * Looks up the message for the code and falls back to the unknown-error string when the code
     * has no entry.
     */
    private String getErrorMessage(int errorCode) {
        return ResultMessages.messages.get(errorCode, FtnnRes.RStringStr("m4399_ope_pay_failed_unknown_error"));
    }

    /**
     * Accepts 1 to 50000 inclusive. For example, 0 and 50001 both report code 67 and return false,
     * which stops recharge.
     */
    private boolean checkMoney() {
        boolean checkOk = true;
        if (money < 1 || money > 50000) {

            checkOk = false;
            rechargeListener.onRechargeFinished(checkOk, 67, FtnnRes.RStringStr("m4399_ope_pay_failed_je_error"));
        }
        return checkOk;
    }

    /**
     * Allows at most 32 characters, each a digit, an ASCII letter, underscore, pipe or hyphen.
     * "ord-1|a" passes; "ord 1" reports code 68 with the rejected character quoted as "' '". An
     * empty mark passes. A null mark throws at length().
     */
    private boolean checkMark() {
        final int maxLen = 32;
        String invalidChars = "1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM_|-";
        boolean checkPassed = true;
        if (mark.length() > maxLen) {
            checkPassed = false;
            rechargeListener.onRechargeFinished(checkPassed, 68, FtnnRes.RStringStr("m4399_ope_pay_failed_mark_length_error"));
        } else {
            // Stops at the first rejected character, so only one error is reported.
            for (int i = 0; i < mark.length(); i++) {
                if (invalidChars.indexOf(mark.charAt(i)) == -1) {
                    checkPassed = false;
                    rechargeListener.onRechargeFinished(checkPassed, 68, FtnnRes.RStringStr("m4399_ope_pay_failed_mark_char_error") + "'"
                            + mark.charAt(i) + "'");
                    break;
                }
            }
        }
        return checkPassed;
    }

    /**
     * Joins game union, "77", money, mark, uid, URL-encoded name and access token. For example,
     * money 100 and mark "a" contribute "77100a".
     */
    private String buildSdkSign() {
        SdkEnvironment env = SdkEnvironment.getInstance();
        String enName = env.getUserInfo().getName();
        try {
            enName = URLEncoder.encode(enName, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            // If encoding fails, the raw name stays in the signature.
            FtnnLog.w(TAG, e1.getMessage());
        }

        final StringBuffer sdkSign = new StringBuffer();
        sdkSign.append(env.getGameInfo().getGameUnion())
                .append("77")
                .append(String.valueOf(money))
                .append(mark)
                .append(env.getUserInfo().getUid())
                .append(enName)
                .append(env.getUserInfo().getAccessToken());
        // The Base64 form is URL-safe and has no line breaks, so the hashed text does not depend
        // on line wrapping.
        String b64 = Base64.encodeToString(sdkSign.toString().getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);

        final int head = 8;
        final int tail = 24;
        // Keeps characters 8 through 23 of the digest string, 16 characters in all, so the digest
        // must be at least 24 characters long.
        return StringUtils.strToMd5(b64).substring(head, tail);
    }

    /**
     * A null config leaves inited false, so the next recharge fetches the config again.
     */
    public void init(JSONObject config) {
        SdkEnvironment env = SdkEnvironment.getInstance();
        if (null != config) {
            // Uses -1 when the config has no primary_sms entry.
            final int primarySms = config.optInt("primary_sms", -1);
            RechargeSettings.Builder builder = new RechargeSettings.Builder();
            builder
                    .setDebugEnabled(OperateCenter.getInstance().getConfig().isDebugEnabled())
                    .setGameName(env.getGameInfo().getName())
                    .setGameUnion(env.getGameInfo().getGameUnion())
                    .setOrientation(OperateCenter.getInstance().getConfig().getOrientation())
                    .setSupportExcess(this.supportExcess)
                    .setPrimarySms(primarySms)
                    .setServer(env.getUserInfo().getServer())
                    .setGameCurrency(config.optString("currency_name"),
                            config.optInt("currency_rate")).create();
            // The engine gets the raw config object; inited is set only after this call returns.
            rechargeCenter.init(config);
            this.inited = true;
        }
    }

    /**
     * Overwrites the pay fields on each call, so an earlier request that is still in flight reads
     * the newer values.
     */
    public void recharge(Context context, int jine, String scheme,
            String subject, OperateCenter.OnRechargeFinishedListener rechargeListener) {

        this.money = jine;
        this.mark = scheme;
        this.subject = subject;
        // A null listener keeps the previously set one, or the no-op.
        if (null != rechargeListener) {
            this.rechargeListener = rechargeListener;
        }
        // Money is checked before mark and the && short-circuits, so a bad amount reports only
        // code 67.
        if (checkMoney() && checkMark()) {
            if (inited) { // Pay directly.
                requestRecharge(context);
            } else { // Fetch the config first.
                fetchConfig(context);
            }
        }
    }

    /**
     * Takes effect on the next requestRecharge and on the next init.
     */
    public void setSupportExcess(boolean supportExcess) {
        this.supportExcess = supportExcess;
    }

}
