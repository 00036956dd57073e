/*
 * Gives the Momo SDK the game server id from the extend data passed at construction, logging the
 * value each time the SDK requests it.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.LogUtil;

import com.immomo.gamesdk.api.GameServer;

class ServerIdProvider implements GameServer {
    final MomoAdapter adapter;

    final CommonSdkExtendData extendData;

    ServerIdProvider(MomoAdapter adapter, CommonSdkExtendData extendData) {
        this.adapter=adapter;
        this.extendData=extendData;
    }

    @Override
    public String gameServer() {
        LogUtil.log("submitExtendData.gameServer = " + extendData.getServceId());
        return extendData.getServceId();
    }
}
