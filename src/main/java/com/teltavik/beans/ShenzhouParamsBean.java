/*
 * Gathers the request parameters for a Shenzhou payment as strings: card type, card face value,
 * amount to pay, and the prepaid card's number and password.
 */
package com.teltavik.beans;

/**
 * 神州付请求的参数
 * 
 **/
public class ShenzhouParamsBean {
	/** 卡类型 **/
	private String cardType;
	/** 卡金额 **/
	private String cardMoney;
	/** 支付金额 **/
	private String payMoney;
	/** 充值卡卡号 **/
	private String cardNo;
	/** 充值卡密码 **/
	private String cardPassWord;

	/**
	 * No field has an initializer, so each getter returns null until its setter has run.
	 */
	public ShenzhouParamsBean() {
		super();
	}

	public String getCardMoney() {
		return cardMoney;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCardPassWord() {
		return cardPassWord;
	}

	public String getCardType() {
		return cardType;
	}

	public String getPayMoney() {
		return payMoney;
	}

	/**
	 * cardMoney and payMoney are stored independently, so nothing here keeps the card value and
	 * the paid amount consistent.
	 */
	public void setCardMoney(String cardMoney) {
		this.cardMoney = cardMoney;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardPassWord(String cardPassWord) {
		this.cardPassWord = cardPassWord;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}
}
