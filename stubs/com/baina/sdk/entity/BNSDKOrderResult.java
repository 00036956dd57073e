/* Stand-in for the Baina SDK's order result (vendor jar). */
package com.baina.sdk.entity;

public class BNSDKOrderResult {
    private String orderNo;
    private int payBy;
    private int amount;
    private String msg;

    public String getOrderNo() {
        return orderNo;
    }

    public int getPayBy() {
        return payBy;
    }

    public int getAmount() {
        return amount;
    }

    public String getMsg() {
        return msg;
    }
}
