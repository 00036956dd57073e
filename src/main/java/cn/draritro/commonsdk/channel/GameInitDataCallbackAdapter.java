/*
 * Receives the GameInterface.initData result. A failure reports -1 and logs the NetMessage under
 * the tag "initFailer"; a success stores the data on the plugin.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.util.LogUtil;

import com.ajb.ajb_game_sdk_lib.api.GameInterface;
import com.ajb.ajb_game_sdk_lib.model.GameInitData;
import com.ajb.ajb_game_sdk_lib.net.NetMessage;

class GameInitDataCallbackAdapter implements GameInterface.GameInitDataCallback {
    final GamesApiAjPlugin owner;
    final CommonSdkCallBack callBack;

    GameInitDataCallbackAdapter(GamesApiAjPlugin owner, CommonSdkCallBack callBack) {
        this.owner = owner;
        this.callBack = callBack;
    }

    @Override
    public void onFail(NetMessage arg0) {
        callBack.initOnFinish("初始化失敗",-1);
        LogUtil.log("初始化失敗錯誤信息為=" + arg0, "initFailer");
    }

    @Override
    public void onSeccuss(GameInitData arg0) {
        // Stored before reporting, so gameInitData is already set when the caller sees code 0.
        owner.gameInitData = arg0;
        callBack.initOnFinish("初始化成功", 0);
    }
}
