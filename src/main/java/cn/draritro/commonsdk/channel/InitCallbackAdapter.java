/*
 * Turns the _65PayManager init result into initOnFinish, with 0 for success and -1 for failure,
 * after logging the SDK's message.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.util.LogUtil;

import com.android.fanyue.sdk.apiinterface.InitCallBack;

class InitCallbackAdapter implements InitCallBack {
    final ApkUpdater owner;
    final CommonSdkCallBack callBack;

    InitCallbackAdapter(ApkUpdater owner, CommonSdkCallBack callBack) {
        this.owner = owner;
        this.callBack = callBack;
    }

    @Override
    public void initFaile(String arg0) {
        LogUtil.log(arg0 + "");
        // The SDK's own message is only logged; the caller receives a fixed text.
        callBack.initOnFinish("初始化失败",
                -1);
    }

    @Override
    public void initSuccess(String arg0) {
        LogUtil.log(arg0 + "");
        callBack.initOnFinish("初始化成功",
                0);
    }
}
