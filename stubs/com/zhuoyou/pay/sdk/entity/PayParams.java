/*
 * Stand-in for the pay order of the Zhuoyou pay SDK (com.zhuoyou.pay.sdk), which is not available
 * here.
 */
package com.zhuoyou.pay.sdk.entity;

public class PayParams {
    private int amount;
    private String propsName;
    private String orderId;
    private String extraParam;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setPropsName(String propsName) {
        this.propsName = propsName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }
}
