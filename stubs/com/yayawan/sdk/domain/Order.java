/* Stand-in for the Yayawan SDK order. */
package com.yayawan.sdk.domain;

public class Order {
    public long money;
    public String goods;
    public String ext;
    public String orderId;
}
