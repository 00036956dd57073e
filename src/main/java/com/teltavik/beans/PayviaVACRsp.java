/*
 * Collects the reply of a PayviaVAC payment: developer ID, transaction number, pay type, IMSI,
 * return code, status, balance, signature and the text for the return code. Every one of the nine
 * values is a string that starts as "". Values that look numeric, such as HRet and balance,
 * therefore reach callers as text. Public fields and getter and setter pairs reach the same
 * storage.
 */
package com.teltavik.beans;

/**
 * PayviaVAC返回的消息
 **/
public class PayviaVACRsp {
	/**
	 * 开发者ID
	 */
	public String cpId = "";

	/**
	 * 交易号
	 */
	public String consumeCode = "";
	/**
	 * 支付类型
	 */
	public String payType = "";
	/**
	 * 要用户付费的IMSI。
	 */
	public String imsi = "";
	/**
	 * 返回代码
	 */
	public String HRet = "";
	/**
	 * 状态
	 */
	public String status = "";
	/**
	 * 账户余额
	 */
	public String balance = "";
	/**
	 * 签名
	 */
	public String encrypt = "";
	/**
	 * 返回结果代码对应之文字说明
	 */
	public String MENO = "";

	/**
	 * Keeps all nine fields at "" until they are set.
	 */
	public PayviaVACRsp() {
	}

	/**
	 * An unset balance comes back as "" rather than zero, so parsing it with Integer.parseInt
	 * throws NumberFormatException until it is assigned.
	 */
	public String getBalance() {
		return balance;
	}

	public String getConsumeCode() {
		return consumeCode;
	}

	public String getCpId() {
		return cpId;
	}

	public String getEncrypt() {
		return encrypt;
	}

	public String getHRet() {
		return HRet;
	}

	public String getImsi() {
		return imsi;
	}

	public String getMENO() {
		return MENO;
	}

	public String getPayType() {
		return payType;
	}

	public String getStatus() {
		return status;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setConsumeCode(String consumeCode) {
		this.consumeCode = consumeCode;
	}

	public void setCpId(String cpId) {
		this.cpId = cpId;
	}

	public void setEncrypt(String encrypt) {
		this.encrypt = encrypt;
	}

	public void setHRet(String hRet) {
		HRet = hRet;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setMENO(String meno) {
		MENO = meno;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
