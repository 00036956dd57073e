/*
 * Stand-in for the login callback of the draritro account centre SDK (cn.draritro.sdk), which is
 * not available here.
 */
package cn.draritro.sdk.api;

public interface LoginCallBack {
    /** code 0 is a signed-in user. */
    void callback(int code, String uid, String userName, String appId, String logToServer);
}
