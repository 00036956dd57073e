/*
 * Turns the Umi SDK's init result into the common callback: 0 reports success with code 0, and any
 * other value reports code -1 with the SDK's description added to the message.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.CommonSdkCallBack;

import net.umipay.android.interfaces.InitCallbackListener;

class UmiInitCallback implements InitCallbackListener {

    final UmiChannel channel;
    final CommonSdkCallBack callBack;

    UmiInitCallback(UmiChannel channel, CommonSdkCallBack cbackBack) {
        this.channel = channel;
        this.callBack = cbackBack;
    }

    @Override
    public void onSdkInitFinished(int result, String desc) {
        if (result == 0) {
            callBack.initOnFinish("初始化成功", 0);
        } else {
            callBack.initOnFinish("初始化失败" + desc, -1);
        }
    }
}
