/* Stand-in for the Umipay SDK account listener. */
package net.umipay.android.interfaces;

import net.umipay.android.GameUserInfo;

public interface AccountCallbackListener {
    void onLogin(int status, GameUserInfo info);

    void onLogout(int status, Object desc);
}
