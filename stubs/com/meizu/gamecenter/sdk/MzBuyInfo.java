/* Stand-in for the Meizu game center SDK purchase info (chained setters). */
package com.meizu.gamecenter.sdk;

public class MzBuyInfo {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public MzBuyInfo setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public MzBuyInfo setBuyCount(int value) {
        return this;
    }

    public MzBuyInfo setCpUserInfo(String value) {
        return this;
    }

    public MzBuyInfo setOrderAmount(String value) {
        return this;
    }

    public MzBuyInfo setPerPrice(String value) {
        return this;
    }

    public MzBuyInfo setProductBody(String value) {
        return this;
    }

    public MzBuyInfo setProductId(String value) {
        return this;
    }

    public MzBuyInfo setProductSubject(String value) {
        return this;
    }

    public MzBuyInfo setProductUnit(String value) {
        return this;
    }

    public MzBuyInfo setSign(String value) {
        return this;
    }

    public MzBuyInfo setSignType(String value) {
        return this;
    }

    public MzBuyInfo setCreateTime(long value) {
        return this;
    }

    public MzBuyInfo setAppid(String value) {
        return this;
    }

    public MzBuyInfo setUserUid(String value) {
        return this;
    }

    public MzBuyInfo setPayType(int value) {
        return this;
    }
}
