/*
 * Used for switching accounts. Once the channel SDK reports the logout, it clears the shared
 * stored player and starts a fresh login through login, using the adapter's saved activity and
 * the login info given at construction.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.LogoutFinishType;

class WandouReloginCallback implements OnLogoutFinishedListener {
    final CommonSdkLoginInfo loginInfo;
    final GamesApiIoPlugin adapter;

    WandouReloginCallback(GamesApiIoPlugin sdkAdapter, CommonSdkLoginInfo loginInfo) {
        this.adapter = sdkAdapter;
        this.loginInfo = loginInfo;
    }

    /**
     * The logout type is not examined, so every reported logout leads to a new login.
     */
    public void onLoginFinished(LogoutFinishType loginFinishTypeResult) {
        GamesApiIoPlugin.player = null;
        adapter.login(GamesApiIoPlugin.getActivity(adapter), loginInfo);
    }
}
