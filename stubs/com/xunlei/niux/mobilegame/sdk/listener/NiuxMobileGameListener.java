/* Stand-in for the Xunlei (niux) mobile game SDK, a vendor jar no registry serves: only the members XunleiSdkAdapter and XunleiLoginListener call. */
package com.xunlei.niux.mobilegame.sdk.listener;

import com.xunlei.niux.mobilegame.sdk.vo.User;

public class NiuxMobileGameListener {
    public void onSDKInitialized(int code) { }

    public void onLoginFinish(int code, User user) { }

    public void onAcitvityFinish() { }

    public void onChargeStart(int code, String orderId, String msg) { }

    public void onChargeFinish(int code, String orderId, String msg) { }

    public void onLogout() { }
}
