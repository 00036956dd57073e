/*
 * Converts SQwanCore's init result into initOnFinish on the common callback: success gives code 0,
 * and any failure gives -1 with a fixed message, ignoring SQwanCore's code and text.
 */
package cn.draritro.commonsdk.channel;

import android.os.Bundle;

import com.sqwan.msdk.api.SQResultListener;

class SQwanInitResultListener implements SQResultListener {
    final SQwanChannel lifecycle;

    SQwanInitResultListener(SQwanChannel lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void onFailture(int code, String msg) {
        lifecycle.callback.initOnFinish("初始化失败,获取参数失败", -1);
    }

    public void onSuccess(Bundle bundle) {
        lifecycle.callback.initOnFinish("初始化成功", 0);
    }
}
