/*
 * Stand-in for the buoy callback of the Huawei game box SDK, which is not available here.
 */
package com.huawei.gamebox.buoy.sdk;

public interface IGameCallBack {
    void onDestoryed();

    void onHidenFailed(int code);

    void onHidenSuccessed();

    void onInitFailed(int code);

    void onInitStarted();

    void onInitSuccessed();

    void onShowFailed(int code);

    void onShowSuccssed();

    void onUpdateCheckFinished(UpdateInfo info);

    void onUpdateError(int code);

    void onValidFail();
}
