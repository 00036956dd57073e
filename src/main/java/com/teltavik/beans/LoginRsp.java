/*
 * Pairs a phone number with a user type as a login result, kept in private fields that are
 * reachable only through the accessors.
 */
package com.teltavik.beans;

/**
 * 登录返回结果
 * 
 **/
public class LoginRsp {
	/** 电话号码 **/
	private String phoneNum = "";
	/** 用户类型 **/
	private int usertype = -1;

	/**
	 * Every instance comes through this constructor, which overwrites the "" and -1 defaults; a
	 * null phoneNum is stored as given.
	 */
	public LoginRsp(String phoneNum, int usertype) {
		super();
		this.phoneNum = phoneNum;
		this.usertype = usertype;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public int getUsertype() {
		return usertype;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setUsertype(int usertype) {
		this.usertype = usertype;
	}

}
