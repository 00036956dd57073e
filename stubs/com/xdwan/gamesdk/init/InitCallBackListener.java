/* Stand-in for the xdwan SDK's init result listener. */
package com.xdwan.gamesdk.init;

public interface InitCallBackListener {
    void callback(int i, String s);
}
