/* Stand-in for the xdwan SDK's server info result listener. */
package com.xdwan.gamesdk.init;

public interface ChooseSerCallBackListener {
    void callback(int i);
}
