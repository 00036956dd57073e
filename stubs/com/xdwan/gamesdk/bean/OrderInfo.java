/* Stand-in for the xdwan SDK's order result bean. */
package com.xdwan.gamesdk.bean;

public class OrderInfo {
    private final String orderId;
    private final String amount;
    private final String payWay;

    public OrderInfo(String orderId, String amount, String payWay) {
        this.orderId = orderId;
        this.amount = amount;
        this.payWay = payWay;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderAmount() {
        return amount;
    }

    public String getPayWayName() {
        return payWay;
    }
}
