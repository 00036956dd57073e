/* Stand-in for the linyou channel SDK's SGUserListenerInf callback (vendor jar). */
package com.sandglass.game.interf;

import com.sandglass.game.model.SGResult;

public interface SGUserListenerInf {
    void onLogin(SGResult result);
    void onLogout(SGResult result);
}
