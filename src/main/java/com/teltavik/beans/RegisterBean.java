/*
 * Wraps a registration outcome as a result code, a description and a user type, held in private
 * fields that are reached only through the accessors.
 */
package com.teltavik.beans;

/**
 * 注册返回结果
 * 
 **/
public class RegisterBean {
	/** 结果 **/
	private int result = -1;
	/** 返回结果对应的文字说明 **/
	private String desc = "";
	/** 用户类型 **/
	private int usertype = -1;

	/**
	 * The only constructor sets all three fields, so the -1 and "" defaults are always replaced at
	 * creation; a null desc is kept as given.
	 */
	public RegisterBean(int result, String desc, int usertype) {
		super();
		this.result = result;
		this.desc = desc;
		this.usertype = usertype;
	}

	public String getDesc() {
		return desc;
	}

	public int getResult() {
		return result;
	}

	public int getUsertype() {
		return usertype;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setUsertype(int usertype) {
		this.usertype = usertype;
	}
}
