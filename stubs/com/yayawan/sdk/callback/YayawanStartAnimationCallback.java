/* Stand-in for the Yayawan SDK start animation listener. */
package com.yayawan.sdk.callback;

public interface YayawanStartAnimationCallback {
    void onCancel();

    void onError();

    void onSuccess();
}
