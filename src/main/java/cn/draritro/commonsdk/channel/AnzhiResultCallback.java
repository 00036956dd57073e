/*
 * Parses each Anzhi result string as JSON and acts on its callback_key. For pay, codes 200 and 201
 * become charge result 0 and any other code becomes -2. Logout sends a relogin notice with code 0.
 * For login, code 200 stores the uid on the adapter and reports success under channel "anzhi", and
 * other codes report login failure. A parse error is swallowed by the catch, so no callback fires
 * for it.
 */
package cn.draritro.commonsdk.channel;

import android.util.Log;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.anzhi.usercenter.sdk.inter.AnzhiCallback;
import com.anzhi.usercenter.sdk.item.CPInfo;

import org.json.JSONObject;

class AnzhiResultCallback implements AnzhiCallback {
    final AnzhiSdkAdapter adapter;

    AnzhiResultCallback(AnzhiSdkAdapter adapter) {
        this.adapter = adapter;
    }

    public void onCallback(CPInfo cpinfo, String result) {
        Log.e("anzhi", "result " + result);

        try {
            JSONObject jsonObjects = new JSONObject(result);
            // A missing or unknown callback_key matches no branch, so the event is dropped without
            // any callback.
            String callbackKey =
                    jsonObjects.optString("callback_key");
            // 1.支付结果回调
            if ("key_pay".equals(callbackKey)) {
                int code = jsonObjects.optInt("code");
                String desc = jsonObjects.optString("desc");
                String orderid = jsonObjects.optString("order_id");
                String price = jsonObjects.optString("price");
                String time = jsonObjects.optString("time");
                // optInt gives 0 for an absent code, so a pay event without a code ends up as -2,
                // the same as a failure code such as 500.
                switch (code) {
                    case 200:
                    case 201:
                        SdkCallbackUtil.chargeResult(adapter.callback, 0);
                        break;
                    default:
                        SdkCallbackUtil.chargeResult(adapter.callback, -2);
                        break;
                }

            }
            // 2.退出键值
            else if ("key_logout".equals(callbackKey)) {
                adapter.callback.ReloginOnFinish("账户已退出", 0);


            }
            // 3.登录回调
            else if ("key_login".equals(callbackKey)) {
                // 用户信息 name uid
                int code = jsonObjects.optInt("code");
                String code_desc = jsonObjects.optString("code_desc");
                String login_name = jsonObjects.optString("login_name");
                // getString throws when uid is absent, so the event is dropped before any login
                // callback. The uid is stored only after the code is checked.
                String uid = jsonObjects.getString("uid");
                if (code != 200) {
                    adapter.notifyLoginFailed();
                } else {
                    // userId is static on the adapter, so this uid is shared by every instance;
                    // getChargeMsg and submitExtendData read it later.
                    adapter.userId = uid;
                    SdkCallbackUtil.loginSuccess(adapter.activity, adapter.userId,
                            login_name, "anzhi", adapter.callback);
                }


            }

        } catch (Exception ex) {
        }


    }

}
