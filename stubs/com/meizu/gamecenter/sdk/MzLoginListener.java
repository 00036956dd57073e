/* Stand-in for the Meizu game center SDK login listener. */
package com.meizu.gamecenter.sdk;

public interface MzLoginListener {
    void onLoginResult(int code, MzAccountInfo info, String error);
}
