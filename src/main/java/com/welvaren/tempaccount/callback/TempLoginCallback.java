package com.welvaren.tempaccount.callback;

import com.welvaren.tempaccount.TempUser;

/**
 * Result of the temp login.
 */
public interface TempLoginCallback {
    void onFailed(int code, String msg);

    void onSucceed(TempUser user);
}
