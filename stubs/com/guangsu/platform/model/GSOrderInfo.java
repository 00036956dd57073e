/* Stand-in for the Guangsu platform order. */
package com.guangsu.platform.model;

public class GSOrderInfo {
    private String money;
    private String orderNo;

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoney() {
        return money;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setCustom1(String value) {
    }

    public void setCustom2(String value) {
    }

    public void setCustom3(String value) {
    }
}
