/*
 * Turns Game2324Manager's init result into a call to CommonSdkCallBack.initOnFinish.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.CommonSdkCallBack;

import com.jiubang.game2324.InitCallBack;

class Game2324InitCallback implements InitCallBack {
    final CommonSdkCallBack callback;
    final Game2324Sdk owner;

    Game2324InitCallback(Game2324Sdk game2324, CommonSdkCallBack callback) {
        this.owner = game2324;
        this.callback = callback;
    }

    @Override
    public void callback(int errorCode) {
        // Code 1 means success and is reported as 0; every other code, including 0, is reported as
        // -1.
        if (errorCode == 1) {
            callback.initOnFinish("初始化成功", 0);
        } else {
            callback.initOnFinish("初始化失败", -1);
        }
    }
}
