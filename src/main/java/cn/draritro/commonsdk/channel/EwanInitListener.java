/*
 * Turns the SuperPlatform init outcome into the common callback's initOnFinish: code -1 with a
 * failure message when init fails, and code 0 when it succeeds.
 */
package cn.draritro.commonsdk.channel;

import cn.ewan.supersdk.open.SuperInitListener;

class EwanInitListener implements SuperInitListener {
    final EwanSdkAdapter adapter;

    EwanInitListener(EwanSdkAdapter ewanhandler) {
        this.adapter = ewanhandler;
    }

    public void onFail(String s) {
        adapter.callBack.initOnFinish("初始化失败,获取参数失败", -1);
    }

    public void onSuccess() {
        adapter.callBack.initOnFinish("初始化成功", 0);
    }
}
