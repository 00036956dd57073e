package cn.draritro.commonsdk.channel;

import com.sandglass.game.interf.SGExitCallbackInf;

class LinyouExitCallBack implements SGExitCallbackInf {
    final LinyouSdkAdapter sdk;

    LinyouExitCallBack(LinyouSdkAdapter sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onExit() {
        sdk.callBack.exitViewOnFinish("游戏退出", 0);
    }

    /**
     * No callback is fired here, so the common side hears nothing when no exit view exists.
     */
    @Override
    public void onNo3rdExiterProvide() {
    }
}
