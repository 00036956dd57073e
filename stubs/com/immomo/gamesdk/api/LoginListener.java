/* Stand-in for the Momo SDK's login listener (vendor jar). */
package com.immomo.gamesdk.api;

public interface LoginListener {
    void onLoginSuccess(String userId, String type);

    void onLoginFailed(int errorCode);
}
