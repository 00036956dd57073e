/* Stand-in for the xdwan SDK's payment result listener. */
package com.xdwan.gamesdk.init;

public interface PayCallBackListener {
    void callback(int i, com.xdwan.gamesdk.bean.OrderInfo order);
}
