/*
 * Stand-in for the Xunlei (niux) mobile game SDK, a vendor jar no registry serves: only the members
 * XunleiSdkAdapter and XunleiLoginListener call. Init succeeds (200); login lets the user in (0)
 * with a uid derived from the game id and a login count; the charge centre answers unpaid (-1).
 */
package com.xunlei.niux.mobilegame.sdk.platform;

import android.content.Context;

import com.xunlei.niux.mobilegame.sdk.listener.NiuxMobileGameListener;
import com.xunlei.niux.mobilegame.sdk.vo.User;

public class NiuxMobileGame {
    private static final NiuxMobileGame INSTANCE = new NiuxMobileGame();
    private String gameId;
    private NiuxMobileGameListener listener;
    private int logins;

    public static NiuxMobileGame getInstance() {
        return INSTANCE;
    }

    public void initMobileGame(String gameId, String key, int rate, String currency, String channel,
            String serverId, NiuxMobileGameListener gameListener, Context context) {
        this.gameId = gameId;
        this.listener = gameListener;
        listener.onSDKInitialized(200);
    }

    public void login(Context context) {
        logins++;
        listener.onLoginFinish(0, new User("xl" + gameId + "_" + logins, "player" + logins));
    }

    public void logout(Context context) { }

    public void createFloatView(Context context) { }

    public void destoryFloatView(Context context) { }

    public void chargeCenter(Context context, String roleId, String serverId, int amount, String extra) {
        listener.onChargeFinish(-1, null, "cancelled");
    }
}
