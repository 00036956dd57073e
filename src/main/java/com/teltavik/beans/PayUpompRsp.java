/*
 * Holds the notice sent after a upomp payment: merchant and order identifiers, order time,
 * signature, and a response code with its description. All six values are strings that start
 * empty. They are exposed both as public fields and through getter and setter pairs that read and
 * write the same storage.
 */
package com.teltavik.beans;

/**
 * upomp 用户消费后返回通知
 * 
 **/
public class PayUpompRsp {
	/** 商户代码 **/
	public String merchantId = "";
	/** 商户订单号 **/
	public String merchantOrderId = "";
	/** 商户订单时间 **/
	public String merchantOrderTime = "";
	/** 签名sign **/
	public String sign = "";
	/** 返回码 **/
	public String respCode = "";
	/** 返回码对应的说明 **/
	public String respDesc = "";

	/**
	 * Leaves every field at "" so the object can be filled one field at a time.
	 */
	public PayUpompRsp() {
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getMerchantOrderId() {
		return merchantOrderId;
	}

	public String getMerchantOrderTime() {
		return merchantOrderTime;
	}

	public String getRespCode() {
		return respCode;
	}

	public String getRespDesc() {
		return respDesc;
	}

	/**
	 * Returns the signature exactly as stored; nothing in this class compares it with the other
	 * fields.
	 */
	public String getSign() {
		return sign;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setMerchantOrderId(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}

	public void setMerchantOrderTime(String merchantOrderTime) {
		this.merchantOrderTime = merchantOrderTime;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
