/*
 * Stand-in for the init listener of the Zhuoyou pay SDK (com.zhuoyou.pay.sdk), which is not
 * available here.
 */
package com.zhuoyou.pay.sdk.listener;

public interface ZYInitListener {
    void iniSuccess();

    void iniFail(String message);
}
