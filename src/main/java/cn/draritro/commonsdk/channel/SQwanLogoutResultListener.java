/*
 * Answers the logout that showExitView starts: SQwanCore success becomes exitViewOnFinish with
 * code 0 and the quit message, and failure becomes code -1 with the continue-playing message.
 */
package cn.draritro.commonsdk.channel;

import android.os.Bundle;

import com.sqwan.msdk.api.SQResultListener;

class SQwanLogoutResultListener implements SQResultListener {
    final SQwanChannel lifecycle;

    SQwanLogoutResultListener(SQwanChannel lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void onFailture(int code, String msg) {
        lifecycle.callback.exitViewOnFinish("继续游戏", -1);
    }

    public void onSuccess(Bundle bundle) {
        lifecycle.callback.exitViewOnFinish("游戏退出", 0);
    }
}
