/*
 * Turns Anzhi back-key event names into cancel results: "Login" reports login finished with code
 * 2, "GamePay" reports charge finished with -1, and empty or other names are ignored.
 */
package cn.draritro.commonsdk.channel;

import android.text.TextUtils;

import com.anzhi.usercenter.sdk.inter.KeybackCall;

class AnzhiKeybackCallback implements KeybackCall {
    final AnzhiSdkAdapter adapter;

    AnzhiKeybackCallback(AnzhiSdkAdapter adapter) {
        this.adapter = adapter;
    }

    public void KeybackCall(String str) {
        if (TextUtils.isEmpty(str))
            return;

        if ("Login".equals(str)) {
            this.adapter.callback.loginOnFinish("取消登陆", 2);
        }
        if ("GamePay".equals(str)) {
            this.adapter.callback.chargeOnFinish("取消支付", -1);
        }

    }
}
