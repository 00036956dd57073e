/* Stand-in for the WinAds (ddle) SDK result listener. */
package com.plugin.interfaces;

public interface SDKListener {
    void onFinish(Object result);
}
