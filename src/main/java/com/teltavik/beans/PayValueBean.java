package com.teltavik.beans;

/**
 * 一次支付的计费信息：计费代码、道具名、金额(元)和订单号。
 **/
public class PayValueBean {
	public String vacCode;
	public String props;
	public String money;
	public String orderId;

	public PayValueBean(String vacCode, String props, String money, String orderId) {
		this.vacCode = vacCode;
		this.props = props;
		this.money = money;
		this.orderId = orderId;
	}
}
