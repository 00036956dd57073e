/*
 * Handles SuperPlatform exit events. onGameExit exits the platform and reports code 0, while
 * onGamePopExitDialog reports code 2 so the game shows its own exit dialog.
 */
package cn.draritro.commonsdk.channel;

import cn.ewan.supersdk.open.SuperLogoutListener;
import cn.ewan.supersdk.open.SuperPlatform;

class EwanLogoutListener implements SuperLogoutListener {
    final EwanSdkAdapter adapter;

    EwanLogoutListener(EwanSdkAdapter ewanhandler) {
        this.adapter = ewanhandler;
    }

    public void onGameExit() {
        SuperPlatform.getInstance().exit(EwanSdkAdapter.activity);
        adapter.callBack.exitViewOnFinish("游戏退出", 0);
    }

    public void onGamePopExitDialog() {
        adapter.callBack.exitViewOnFinish("弹出游戏自带的退出确认框", 2);
    }
}
