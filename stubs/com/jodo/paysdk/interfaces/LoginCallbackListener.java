/* Stand-in for the Jodo SDK's login listener (vendor jar). */
package com.jodo.paysdk.interfaces;

public interface LoginCallbackListener {
    void onLoginCallback(int status, String userId, String sessionToken);
}
