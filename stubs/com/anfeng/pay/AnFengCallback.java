/*
 * Stand-in for the result callback of the AnFeng pay SDK (com.anfeng.pay), which is not available
 * here.
 */
package com.anfeng.pay;

public interface AnFengCallback {
    void onLoginCancelCallback();

    void onLoginSuccessCallback(String openId, String nikeName, String userToken);

    void onPayCancelCallback();

    void onPaySuccessCallback(String msg);

    void onLogoutCallback();
}
