/*
 * Forwards an SDK account change to ApkUpdater's static callback as ReloginOnFinish with code 0,
 * so init must have set it.
 */
package cn.draritro.commonsdk.channel;

import com.android.fanyue.sdk.apiinterface.ChangeUserCallBack;

class ChangeUserCallbackAdapter implements ChangeUserCallBack {
    final ApkUpdater owner;

    ChangeUserCallbackAdapter(ApkUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void change() {
        ApkUpdater.callBack.ReloginOnFinish("切换账号",
                0);
    }
}
