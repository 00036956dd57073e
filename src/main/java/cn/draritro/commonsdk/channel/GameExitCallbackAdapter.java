/*
 * Callback given to GameInterface.exit by release; both outcomes are ignored, so nothing
 * reaches the common callback.
 */
package cn.draritro.commonsdk.channel;

import com.ajb.ajb_game_sdk_lib.api.GameInterface;
import com.ajb.ajb_game_sdk_lib.net.NetMessage;

class GameExitCallbackAdapter implements GameInterface.GameExitCallback {
    final GamesApiAjPlugin owner;

    GameExitCallbackAdapter(GamesApiAjPlugin owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(NetMessage arg0) {
    }

    @Override
    public void onSeccuss() {
    }
}
