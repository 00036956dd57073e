/*
 * Callback interface that reports a temp user, a failure code with its message, or a cancellation.
 */
package com.welvaren.tempaccount;

public interface OnGetTempUserCallBack {
    void onSucceed(TempUser tempUser);
    void onFailed(int code, String message);

    void onCancel();
}
