/* Stand-in for the Youku game SDK's pay request (vendor jar, not served by any registry). */
package com.youku.gamesdk.data;

public class YKPayBean {
    public void setAmount(String amount) {
    }

    public void setAppOrderId(String appOrderId) {
    }

    public void setNotifyUri(String notifyUri) {
    }

    public void setProductId(String productId) {
    }

    public void setProductName(String productName) {
    }

    public void setAppExt1(String appExt1) {
    }
}
