package cn.draritro.commonsdk.channel;

import com.anzhi.usercenter.sdk.inter.InitSDKCallback;

/**
 * The init result is ignored; init already reports success on its own.
 */
class AnzhiInitCallback implements InitSDKCallback {
    final AnzhiSdkAdapter adapter;

    AnzhiInitCallback(AnzhiSdkAdapter adapter) {
        this.adapter = adapter;
    }

    public void ininSdkCallcack() {
    }
}
