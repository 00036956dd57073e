/*
 * Stand-in for the result listener of the Keno SDK (com.bykernel.sdk), which is not available here.
 */
package com.bykernel.sdk;

public interface KNCallbackListener {
    void callback(int code, String msg);
}
