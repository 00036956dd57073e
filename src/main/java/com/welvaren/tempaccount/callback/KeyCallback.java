package com.welvaren.tempaccount.callback;

/**
 * Result of asking the server for a device key.
 */
public interface KeyCallback {
    void onFailed(int code, String msg);

    void onKeyLoaded(String key);
}
