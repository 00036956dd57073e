/*
 * Bridges the start-animation SDK callback to WelcomeAcitivity: cancel and error only write a log
 * line, while success also moves on through goToMain.
 */
package cn.draritro.commonsdk;

import cn.draritro.commonsdk.util.LogUtil;

import com.yayawan.sdk.callback.YayawanStartAnimationCallback;

class WelcomeAnimationCallback implements YayawanStartAnimationCallback {
    final WelcomeAcitivity welcomeActivity;

    WelcomeAnimationCallback(WelcomeAcitivity act) {
        this.welcomeActivity = act;
    }

    @Override
    public void onCancel() {
        LogUtil.log("播放动画退出");
    }

    @Override
    public void onError() {
        LogUtil.log("播放动画错误");
    }

    @Override
    public void onSuccess() {
        LogUtil.log("播放动画成功");
        this.welcomeActivity.goToMain();
    }
}
