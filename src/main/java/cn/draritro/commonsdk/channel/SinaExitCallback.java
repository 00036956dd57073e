/*
 * Turns the Weibo exit dialog's result into the common SDK's exit notification for the owning
 * SinaChannel, which needs callBack set by init.
 */
package cn.draritro.commonsdk.channel;

import android.util.Log;

import com.weibo.game.sdk.callback.SinaGameCallBack;

class SinaExitCallback implements SinaGameCallBack {
    final SinaChannel channel;

    SinaExitCallback(SinaChannel channel) {
        super();
        this.channel = channel;
        return;
    }

    public void onResult(int code, Object data) {
        // Only code 1 means leave the game (status 0); code 3 and every other code are reported as
        // keep playing (status -1).
        switch (code) {
            case 1:
                Log.i("commonsdk", "*********************  退出游戏");
                this.channel.callBack.exitViewOnFinish("退出游戏", 0);
                break;
            case 3:
                Log.i("commonsdk", "*********************  继续游戏");
                this.channel.callBack.exitViewOnFinish("继续游戏", -1);
                break;
            default:
                Log.i("commonsdk", "*********************  继续游戏");
                this.channel.callBack.exitViewOnFinish("继续游戏", -1);
                break;
        }
        return;
    }
}
