/*
 * Reports the outcome of SQwanCore's pay call to the common charge callback, 0 for success and -2
 * for failure. Before reporting a failure it prints SQwanCore's code and message.
 */
package cn.draritro.commonsdk.channel;

import android.os.Bundle;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.sqwan.msdk.api.SQResultListener;

class SQwanPayResultListener implements SQResultListener {
    final SQwanChannel lifecycle;

    SQwanPayResultListener(SQwanChannel lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void onFailture(int code, String msg) {
        System.out.println("pay onFailed，code:" + code + " msg:" + msg);
        SdkCallbackUtil.chargeResult(lifecycle.callback, -2);
    }

    public void onSuccess(Bundle bundle) {
        SdkCallbackUtil.chargeResult(lifecycle.callback, 0);
        System.out.println("pay onSuccess");
    }
}
