package com.welvaren.tempaccount.login;

import com.welvaren.tempaccount.OnGetTempUserCallBack;

/**
 * What TempUserManager asks of its implementation.
 */
public interface TempUserController {
    void getTempUid(long timeoutMills, OnGetTempUserCallBack callback);

    void cancel();

    void release();
}
