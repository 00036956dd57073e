/*
 * Maps the Mogoo init result onto the common callback: result code 200 becomes initOnFinish with
 * 0, and any other code becomes -1. The SDK's desc text is not passed on.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.CommonSdkCallBack;

import com.mogoo.appserver.MGCallbackListener;

class MogooInitListener implements MGCallbackListener {
    final MogooAdapter adapter;

    final CommonSdkCallBack callBack;

    MogooInitListener(MogooAdapter adapter, CommonSdkCallBack callBack) {
        this.adapter=adapter;
        this.callBack=callBack;
    }

    @Override
    public void callback(int resultCode, String desc) {
        /**
         * 200：初始化成功
         -1：初始化失败
         */
        if (resultCode == 200) {
            callBack.initOnFinish("初始化成功",0);
        } else {
            callBack.initOnFinish("初始化失败",-1);
        }
    }
}
