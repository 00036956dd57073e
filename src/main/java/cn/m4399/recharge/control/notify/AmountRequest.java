/*
 * Builds the notify request for the amount action and turns its JSON reply into a balance string;
 * onResult ignores the outcome.
 */
package cn.m4399.recharge.control.notify;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class AmountRequest extends RemoteRequest {

    public AmountRequest(RequestParams params) {
        super("https://m.pay.example/pay/sdk_pay_notify.php?ac=amount", params);
    }

    @Override
    public void onResult(boolean success, int statusCode) {
    }

    @Override
    public Object parse(JSONObject json) {
        return parseAmount(json);
    }

    public String parseAmount(JSONObject json) {
        // Stays "0.00" when the reply has no "amount" object or that object lacks the key.
        String money = "0.00";
        JSONObject balance = json.optJSONObject("amount");
        if (null != balance) {
            String key = "u_avallable_amount";
            money = balance.optString(key, "0.00");
        }
        return money;
    }
}
