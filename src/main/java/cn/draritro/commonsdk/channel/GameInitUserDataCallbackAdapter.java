/*
 * Completes the first charge of GamesApiAjPlugin. It holds the charge info captured when charge
 * asked for user data, and once that data arrives it caches it and starts the payment.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.ajb.ajb_game_sdk_lib.api.GameInterface;
import com.ajb.ajb_game_sdk_lib.model.GameUserData;
import com.ajb.ajb_game_sdk_lib.net.NetMessage;

class GameInitUserDataCallbackAdapter implements GameInterface.GameInitUserDataCallback {
    final GamesApiAjPlugin owner;
    final CommonSdkChargeInfo chargeInfo;

    GameInitUserDataCallbackAdapter(GamesApiAjPlugin owner, CommonSdkChargeInfo chargeInfo) {
        this.owner = owner;
        this.chargeInfo = chargeInfo;
    }

    @Override
    public void onFail(NetMessage arg0) {
        SdkCallbackUtil.chargeResult(owner.callBack, -2);
    }

    @Override
    public void onSeccuss(GameUserData arg0) {
        // Caching it statically makes every later charge skip this step.
        GamesApiAjPlugin.gameUserData = arg0;
        owner.startPay(chargeInfo);
    }
}
