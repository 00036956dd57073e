/*
 * Stand-in for the exit callback of the draritro account centre SDK (cn.draritro.sdk), which is
 * not available here.
 */
package cn.draritro.sdk.api;

public interface ExitCallBack {
    /** code 0 means the player chose to exit. */
    void onFinish(String msg, int code);
}
