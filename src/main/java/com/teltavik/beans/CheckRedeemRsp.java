/*
 * Holds the reply of a redeem-code check as five mutable strings. Each one can be read or written
 * directly through its public field or through the matching getter and setter, and both paths
 * touch the same field.
 */
package com.teltavik.beans;

/**
 * 请求兑奖接口返回的数据。
 **/
public class CheckRedeemRsp {
	/**
	 * 返回结果代码
	 */
	public String HRet;
	/**
	 * 返回结果代码对应之文字说明
	 */
	public String MENO;
	/**
	 * 兑奖码校验结果
	 */
	public String CheckResult;
	/**
	 * 用户手机号码
	 */
	public String mdn;
	/**
	 * This field has no initializer, and neither does any other here, so every value stays null
	 * until assigned rather than starting empty as in the sibling beans.
	 */
	public String RedeemCode;

	public String getCheckResult() {
		return CheckResult;
	}

	public String getHRet() {
		return HRet;
	}

	public String getMENO() {
		return MENO;
	}

	public String getMdn() {
		return mdn;
	}

	public String getRedeemCode() {
		return RedeemCode;
	}

	public void setCheckResult(String checkResult) {
		CheckResult = checkResult;
	}

	public void setHRet(String hRet) {
		HRet = hRet;
	}

	public void setMENO(String meno) {
		MENO = meno;
	}

	public void setMdn(String mdn) {
		this.mdn = mdn;
	}

	public void setRedeemCode(String redeemCode) {
		RedeemCode = redeemCode;
	}
}
