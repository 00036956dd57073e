package com.welvaren.tempaccount.callback;

/**
 * Told when a temp-user lookup ran past its timeout.
 */
public interface TimeoutCallback {
    void onTimeout();
}
