/*
 * Holds a phone-login reply that mixes int codes (result, HRet, Usertype) with string fields
 * (desc, imsi, Passwd). The ints start at -1 and the strings at "". A -1 read back therefore
 * cannot tell "never assigned" apart from an explicit -1.
 */
package com.teltavik.beans;

/**
 * PhoneMS 用户登录 返回信息封装类
 * 
 **/
public class PhoneMs {
	/** 结果 **/
	public int result = -1;
	/** 返回结果对应的文字说明 **/
	public String desc = "";
	/** 返回结果的代码 **/
	public int HRet = -1;
	/** IMSI **/
	public String imsi = "";
	/** 密码 **/
	public String Passwd = "";
	/** 用户类型 **/
	public int Usertype = -1;

	public PhoneMs() {
	}

	public String getDesc() {
		return desc;
	}

	public int getHRet() {
		return HRet;
	}

	public String getImsi() {
		return imsi;
	}

	public String getPasswd() {
		return Passwd;
	}

	public int getResult() {
		return result;
	}

	public int getUsertype() {
		return Usertype;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * HRet is an int here, while the payment and redeem beans keep HRet as a String.
	 */
	public void setHRet(int hRet) {
		HRet = hRet;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setPasswd(String passwd) {
		Passwd = passwd;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setUsertype(int usertype) {
		Usertype = usertype;
	}

}
