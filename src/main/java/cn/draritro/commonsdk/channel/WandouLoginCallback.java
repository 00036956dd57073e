/*
 * Routes the channel SDK's login result. A CANCEL type ends login with code 2, and any other type
 * without a player ends it with -1. When a player is present, the current player info is stored in
 * the shared static GamesApiIoPlugin.player and its id and nick go to SdkCallbackUtil.loginSuccess.
 * That stored player is later read by role reporting and cleared by the logout callbacks.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnLoginFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.LoginFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.UnverifiedPlayer;

class WandouLoginCallback implements OnLoginFinishedListener {
    final GamesApiIoPlugin adapter;

    WandouLoginCallback(GamesApiIoPlugin sdkAdapter) {
        this.adapter = sdkAdapter;
    }

    public void onLoginFinished(LoginFinishType loginFinishTypeResult, UnverifiedPlayer unverifiedPlayer) {
        System.out.println("name=" + loginFinishTypeResult.name());
        // The result is matched by its enum name text.
        if ("CANCEL".equals(loginFinishTypeResult.name())) {
            adapter.finishLogin(2);
        } else {
            if (unverifiedPlayer != null) {
                // The player data comes from the api, not from the unverifiedPlayer argument,
                // which only serves as the non-null check.
                GamesApiIoPlugin.player = GamesApiIoPlugin.api.getCurrentPlayerInfo();
                LogUtil.log("player" + GamesApiIoPlugin.player.getId());
                SdkCallbackUtil.loginSuccess(GamesApiIoPlugin.getActivity(adapter), GamesApiIoPlugin.player.getId(), GamesApiIoPlugin.player.getNick(), "wandou", GamesApiIoPlugin.getCallBack(adapter));
            } else {
                adapter.finishLogin(-1);
            }
        }
    }
}
