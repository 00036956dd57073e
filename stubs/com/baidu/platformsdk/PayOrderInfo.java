/* Stand-in for the Baidu (duoku) game SDK, a vendor jar no registry serves: only the members BaiduSdkAdapter and its Baidu* listeners call. */
package com.baidu.platformsdk;

public class PayOrderInfo {
    public void setCooperatorOrderSerial(String orderSerial) { }
    public void setProductName(String productName) { }
    public void setTotalPriceCent(long priceCent) { }
    public void setExtInfo(String extInfo) { }
}
