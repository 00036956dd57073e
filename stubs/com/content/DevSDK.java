/*
 * Stand-in for the WinAds (ddle) SDK. Login answers the JSON the SDK gives (appid, gameuserid,
 * username) for a user derived from the app's package, or a reply without a user when a test sets
 * cancelLogin; the pay screen closes without paying.
 */
package com.content;

import com.plugin.interfaces.SDKListener;

public class DevSDK {
    /** Tests may set this so the login screen closes without a user. */
    public static boolean cancelLogin = false;

    private final String packageName;

    DevSDK(String packageName) {
        this.packageName = packageName;
    }

    public void hdLogin(SDKListener loginListener, SDKListener exitListener) {
        if (cancelLogin) {
            exitListener.onFinish("{}");
            return;
        }
        String user = "dd" + Math.abs(packageName.hashCode());
        loginListener.onFinish("{\"appid\":\"" + packageName + "\",\"gameuserid\":\"" + user
                + "\",\"username\":\"player_" + user + "\"}");
    }

    public void hdPay(String orderId, String money, int count, String body, String ext, String notifyUrl,
            String roleName, String serverId, SDKListener listener) {
        listener.onFinish("{\"orderid\":\"" + orderId + "\"}");
    }

    public void hdPersonalCenter(SDKListener listener) {
    }

    public void destory() {
    }
}
