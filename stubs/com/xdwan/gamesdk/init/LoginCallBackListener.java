/* Stand-in for the xdwan SDK's login result (uid when logged in) listener. */
package com.xdwan.gamesdk.init;

public interface LoginCallBackListener {
    void callback(int i, String uid);
}
