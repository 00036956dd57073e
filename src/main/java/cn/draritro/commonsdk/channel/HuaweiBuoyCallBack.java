/*
 * Buoy SDK callback that holds SdkCore; only the two init methods do anything, and all the others
 * are empty.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;

import com.huawei.gamebox.buoy.sdk.IGameCallBack;
import com.huawei.gamebox.buoy.sdk.UpdateInfo;

/**
 * 华为浮标的回调
 */
class HuaweiBuoyCallBack implements IGameCallBack {
    final SdkCore adapter;

    HuaweiBuoyCallBack(SdkCore baseSdkHuaweiHandler) {
        this.adapter = baseSdkHuaweiHandler;
    }

    public void onDestoryed() {
    }

    public void onHidenFailed(int i) {
    }

    public void onHidenSuccessed() {
    }

    /**
     * Reports the same code 0 and message as onInitSuccessed, so the init flow goes on whether the
     * buoy init fails or succeeds.
     */
    public void onInitFailed(int i) {
        adapter.callBack.initOnFinish("初始化成功", 0);
        LogUtil.log("初始化成功");
    }

    public void onInitStarted() {
    }

    public void onInitSuccessed() {
        adapter.callBack.initOnFinish("初始化成功", 0);
        LogUtil.log("初始化成功");
    }

    public void onShowFailed(int i) {
    }

    public void onShowSuccssed() {
    }

    public void onUpdateCheckFinished(UpdateInfo updateinfo) {
    }

    public void onUpdateError(int i) {
    }

    public void onValidFail() {
    }
}
