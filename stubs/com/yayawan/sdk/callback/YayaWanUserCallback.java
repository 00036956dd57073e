/* Stand-in for the Yayawan SDK login listener. */
package com.yayawan.sdk.callback;

import com.yayawan.sdk.domain.User;

public interface YayaWanUserCallback {
    void onCancel();

    void onError(int code);

    void onLogout();

    void onSuccess(User user, int type);
}
