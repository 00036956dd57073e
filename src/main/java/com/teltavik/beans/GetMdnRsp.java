/*
 * Carries the IMSI, IMEI and phone number returned by a phone-number lookup. All three default to
 * empty strings, so reading one before it is assigned yields "" rather than null.
 */
package com.teltavik.beans;

/**
 * GetMdn 抓取使用者行动电话号码。返回信息
 **/
public class GetMdnRsp {
	/**
	 * 用户手机imsi
	 */
	public String imsi = "";
	/**
	 * 用户手机imei
	 */
	public String imei = "";
	/**
	 * 用户手机号码
	 */
	public String mdn = "";

	/**
	 * Adds nothing beyond the empty-string field defaults.
	 */
	public GetMdnRsp() {
		super();
	}

	public String getImei() {
		return imei;
	}

	public String getImsi() {
		return imsi;
	}

	public String getMdn() {
		return mdn;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setMdn(String mdn) {
		this.mdn = mdn;
	}

}
