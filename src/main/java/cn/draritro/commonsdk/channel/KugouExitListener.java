/*
 * When the Kugou platform calls exitGame, this listener releases KGPlatform with the flag true.
 */
package cn.draritro.commonsdk.channel;

import com.kugou.game.sdk.api.common.OnExitListener;
import com.kugou.game.sdk.api.online.KGPlatform;

class KugouExitListener implements OnExitListener {

    final KugouSdkCore core;

    KugouExitListener(KugouSdkCore core) {
        this.core = core;
    }

    @Override
    public void exitGame() {
        KGPlatform.release(true);
    }
}
