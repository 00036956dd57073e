package com.welvaren.tempaccount.callback;

/**
 * Result of turning the game key into the client id and key.
 */
public interface LoginCallback {
    void onFailed(int code, String msg);

    void onSucceed(String clientId, String clientKey);
}
