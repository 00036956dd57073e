/*
 * Listener that DevSDK is given when the personal center opens; onFinish ignores whatever it
 * receives.
 */
package cn.draritro.commonsdk.channel;

import com.plugin.interfaces.SDKListener;

/**
 * 个人中心的回调
 */
class PersonalCenterListener implements SDKListener {
    final WinAdsSdkAdapter adapter;

    PersonalCenterListener(WinAdsSdkAdapter winadssdkadapter) {
        this.adapter = winadssdkadapter;
    }

    public void onFinish(Object obj) {

    }
}
