/*
 * Stand-in for the pay listener of the Xiaomi game centre SDK, which is not available here.
 */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
