/* Stand-in for the jrtt channel SDK's logout callback (vendor jar). */
package com.ss.android.login.sdk;

public interface LogoutCallback {
    void onSuccess(boolean status);
}
