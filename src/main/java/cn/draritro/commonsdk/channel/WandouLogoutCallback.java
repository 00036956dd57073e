/*
 * Ends a plain logout: clears the shared stored player, so later role reports skip submission,
 * then passes the logout type's text with code 0 to logoutOnFinish.
 */
package cn.draritro.commonsdk.channel;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.LogoutFinishType;

class WandouLogoutCallback implements OnLogoutFinishedListener {
    final GamesApiIoPlugin adapter;

    WandouLogoutCallback(GamesApiIoPlugin sdkAdapter) {
        this.adapter = sdkAdapter;
    }

    public void onLoginFinished(LogoutFinishType loginFinishTypeResult) {
        GamesApiIoPlugin.player = null;
        GamesApiIoPlugin.getCallBack(adapter).logoutOnFinish(loginFinishTypeResult.toString(), 0);
    }
}
