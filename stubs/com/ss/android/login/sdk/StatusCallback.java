/* Stand-in for the jrtt channel SDK's login callback (vendor jar). */
package com.ss.android.login.sdk;

public interface StatusCallback {
    void onSuccess(String message, long uid);

    void onException(Exception exception);
}
