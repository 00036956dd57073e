/* Stand-in for the xdwan SDK's order check result listener. */
package com.xdwan.gamesdk.init;

public interface CheckPayCallBackListener {
    void callback(int i);
}
