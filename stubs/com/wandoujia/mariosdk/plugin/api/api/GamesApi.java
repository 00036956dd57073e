/*
 * Stand-in for the Wandoujia games SDK entry (com.wandoujia.mariosdk.plugin.api), which is not
 * available here. Sign-in lets a player in at once, with an id derived from the app key and the
 * package; logout always succeeds; a payment is never made, so pay answers fail (unpaid).
 */
package com.wandoujia.mariosdk.plugin.api.api;

import android.app.Activity;
import android.content.Context;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnLoginFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnPayFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.LoginFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.LogoutFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.PayResult;
import com.wandoujia.mariosdk.plugin.api.model.model.Player;
import com.wandoujia.mariosdk.plugin.api.model.model.UnverifiedPlayer;

public class GamesApi {
    private final String account;
    private Player player;

    public GamesApi(Context context, String appKey, String secretKey) {
        account = appKey + "|" + context.getPackageName();
    }

    public void login(OnLoginFinishedListener listener) {
        String id = "wdj" + Integer.toHexString(account.hashCode());
        player = new Player(id, "player_" + id);
        listener.onLoginFinished(LoginFinishType.LOGIN, new UnverifiedPlayer(id));
    }

    public void logout(OnLogoutFinishedListener listener) {
        player = null;
        listener.onLoginFinished(LogoutFinishType.LOGOUT);
    }

    public Player getCurrentPlayerInfo() {
        return player;
    }

    public void pay(Activity activity, String goodsName, long amountInFen, String orderId, OnPayFinishedListener listener) {
        listener.onPayFail(new PayResult());
    }
}
